package com.game.pwy

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.pwy.http.entity.result.WingsRaceLevel
import com.game.pwy.http.entity.result.WingsRaceType
import com.game.pwy.mvp.ui.activity.LoginActivity
import com.game.pwy.mvp.ui.activity.WingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    init {
        runCatching { GameServer.start(8080) }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) { if (!done()) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)).also { Thread.sleep(20) } }
        assertTrue(done())
    }

    @Test
    fun codeLogsIn() {
        GameServer.CODES["13812345678"] = "123456"
        val a = buildActivity(LoginActivity::class.java, Intent().putExtra("phone", "13812345678")).setup().get()
        assertTrue(a.findViewById<TextView>(R.id.tv_login_cell_code_hint).text.endsWith("138****5678"))
        a.findViewById<TextView>(R.id.et_login_cell_code).text = "123456"
        waitFor { a.isFinishing }
    }

    @Test
    fun levelExpandsItsRaces() {
        val levels = arrayListOf(WingsRaceLevel("青铜"))
        val a = buildActivity(WingsActivity::class.java, Intent().putExtra("game", WingsRaceType(7, "王者")).putExtra("levels", levels)).setup().get()
        val group = a.findViewById<RecyclerView>(R.id.rv_wings_race_center_list).findViewHolderForAdapterPosition(1)!!.itemView
        group.findViewById<View>(R.id.rl_wings_race_father_container).performClick()
        waitFor { group.findViewById<ViewGroup>(R.id.ll_wings_race_child_container).childCount == 2 }
    }
}
