/*
 * Robolectric tests that drive the login and race screens against GameServer. GameServer runs in
 * the same process, so the tests read its stored codes and bindings directly. Replies are
 * delivered on the main looper, so waitFor alternates advancing that looper's clock with real
 * sleeps while requests run on other threads.
 */
package com.game.pwy

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.game.pwy.http.entity.result.*
import com.game.pwy.mvp.contract.WingsContract
import com.game.pwy.mvp.ui.activity.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import server.GameServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    init {
        // Each test's new instance runs this. Once the port is taken, start throws and the failure
        // is ignored, leaving the first server running.
        runCatching { GameServer.start(8080) }
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 250 rounds of 20 ms looper time plus 20 ms real sleep, about 5 s in all, before
        // the final assertion.
        repeat(250) { if (!done()) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)).also { Thread.sleep(20) } }
        assertTrue(done())
    }

    private fun shows(text: String) = waitFor {
        ArrayList<View>().also { getLatestDialog()?.window?.decorView?.findViewsWithText(it, text, 1) }.any()
    }

    private fun logIn(wxCode: String?, codes: List<String>) = buildActivity(LoginActivity::class.java,
        Intent().putExtra("phone", "13812345678").putExtra("wx_code", wxCode)).setup().get().apply {
        val resend = findViewById<TextView>(R.id.tv_login_cell_code)
        assertTrue(findViewById<TextView>(R.id.tv_login_cell_code_hint).text.endsWith("138****5678"))
        // Advances past LoginTimeCount.MILLIS_IN_FUTURE, 60 s, before expecting the resend label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", "${resend.text}")
        resend.performClick()
        shows("验证码已发送")
        // Five digits are one short of CodeEditText.CODE_LENGTH, so the latest dialog should still
        // read the send message.
        findViewById<TextView>(R.id.et_login_cell_code).text = "12345"
        shows("验证码已发送")
        // GameServer removes a code only when it matches, so wrong tries leave the real code
        // usable below.
        codes.forEach { findViewById<TextView>(R.id.et_login_cell_code).text = it; shows("验证码错误") }
        assertFalse(isFinishing)
        // The code GameServer stored for this phone on the resend request.
        findViewById<TextView>(R.id.et_login_cell_code).text = GameServer.CODES["13812345678"]
        waitFor { isFinishing }
    }

    @Test
    fun codeResendsAndLogsIn() {
        logIn(null, listOf("000000"))
    }

    @Test
    fun codeBindsWeChat() {
        logIn("wx", listOf())
        assertEquals("13812345678", GameServer.BINDINGS["wx"])
    }

    @Test
    fun levelExpandsJoinsShowsRuleAndCollapses() {
        val a = buildActivity(WingsActivity::class.java, Intent().putExtra("game", WingsRaceType(7, "王者"))
            .putExtra("levels", arrayListOf(WingsRaceLevel("青铜")))).setup().get()
        val group = a.findViewById<RecyclerView>(R.id.rv_wings_race_center_list).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("王者-青铜", group.findViewById<TextView>(R.id.tv_wings_race_father_title).text.toString())
        group.findViewById<View>(R.id.rl_wings_race_father_container).performClick()
        val races = group.findViewById<ViewGroup>(R.id.ll_wings_race_child_container)
        waitFor { races.childCount == 2 }
        val race = races.getChildAt(0)
        race.findViewById<View>(R.id.tv_wings_race_join).performClick()
        // Joining with the prompt selected passes group 0; the dialog must then show the prompt's
        // text.
        shows("请选择战队")
        // Position 3 is the third of GameServer's three groups for game 7, id 703, so the join
        // succeeds once the groups have loaded.
        race.findViewById<Spinner>(R.id.sp_wings_race_group).setSelection(3)
        race.findViewById<View>(R.id.tv_wings_race_join).performClick()
        shows("报名成功")
        race.findViewById<View>(R.id.tv_wings_race_rule).performClick()
        shows("冠军战队获得")
        val dialog = getLatestDialog()
        (a.supportFragmentManager.fragments[0] as WingsContract.View).onGetServerEntity("报名成功")
        assertSame(dialog, getLatestDialog())
        group.findViewById<View>(R.id.rl_wings_race_father_container).performClick()
        waitFor { races.childCount == 0 }
    }

    @Test
    fun detailSplitsHeaderAndList() {
        for (n in listOf(2, 5)) {
            val teams = ArrayList((1..n).map { WingsRaceResultTeam("战队$it", "$it", "") })
            val a = buildActivity(WingsActivity::class.java, Intent().putExtra("teams", teams)).setup().get()
            // The third team's name shows only with more than two teams, and the list holds the
            // rest: 5 teams give 2 rows.
            assertEquals(if (n > 2) "战队3" else "", a.findViewById<TextView>(R.id.tv_three_name).text.toString())
            assertEquals(maxOf(n - 3, 0), a.findViewById<RecyclerView>(R.id.rv_wings_race_detail).adapter!!.itemCount)
        }
    }
}
