/* Hosts the race centre: EXTRA_GAME and EXTRA_LEVELS show the levels, EXTRA_TEAMS a race result. */
package com.game.pwy.mvp.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.game.pwy.http.entity.result.*
import com.game.pwy.mvp.ui.fragment.*

@Suppress("UNCHECKED_CAST")
class WingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A teams extra picks the result screen. Without it, the game and levels extras must be
        // present, because casting a missing one to a non-null type throws.
        val teams = intent.getSerializableExtra(EXTRA_TEAMS) as ArrayList<WingsRaceResultTeam>?
        val fragment = if (teams != null) WingsRaceDetailFragment.newInstance(teams) else
            WingsRaceCenterListFragment.newInstance(
                intent.getSerializableExtra(EXTRA_GAME) as WingsRaceType,
                intent.getSerializableExtra(EXTRA_LEVELS) as ArrayList<WingsRaceLevel>
            )
        // Runs on every onCreate, including after recreation, so any restored fragment is replaced
        // by a new one.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        /**
         * Intent extra keys read in onCreate.
         */
        const val EXTRA_GAME = "game"
        const val EXTRA_LEVELS = "levels"
        const val EXTRA_TEAMS = "teams"
    }
}
