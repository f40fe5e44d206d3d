package com.game.pwy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.game.pwy.TestSupport.latestDialogTexts
import com.game.pwy.TestSupport.waitFor
import com.game.pwy.mvp.ui.activity.LoginActivity
import com.game.pwy.mvp.widget.CodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val phone = "13812345678"

    @Before
    fun setUp() = TestSupport.startServer()

    private fun start(wxCode: String? = null): Activity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_PHONE, phone).putExtra(LoginActivity.EXTRA_WX_CODE, wxCode)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun Activity.enter(code: String) =
        findViewById<CodeEditText>(R.id.et_login_cell_code).setText(code)

    @Test
    fun codeStepMasksPhoneAndCountsDown() {
        val activity = start()
        assertEquals("验证码已发送至 138****5678",
            activity.findViewById<TextView>(R.id.tv_login_cell_code_hint).text.toString())
        val resend = activity.findViewById<TextView>(R.id.tv_login_cell_code)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(resend.isClickable)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(resend.isClickable)
        assertEquals(activity.getString(R.string.login_cell_code_resend), resend.text.toString())
    }

    @Test
    fun rightCodeLogsInAndWrongCodeIsRefused() {
        val activity = start()
        GameServer.CODES[phone] = "123456"
        activity.enter("654321")
        waitFor { "验证码错误" in latestDialogTexts() }
        assertFalse(activity.isFinishing)
        activity.enter("123456")
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNotNull(shadowOf(activity).resultIntent.getStringExtra(LoginActivity.EXTRA_TOKEN))
    }

    @Test
    fun weChatCodeBindsThePhone() {
        val activity = start("wx-1")
        GameServer.CODES[phone] = "222222"
        activity.enter("222222")
        waitFor { activity.isFinishing }
        assertEquals(phone, GameServer.BINDINGS["wx-1"])
    }

    @Test
    fun resendSendsCodeAndStaysOnStep() {
        val activity = start()
        GameServer.CODES.remove(phone)
        activity.findViewById<TextView>(R.id.tv_login_cell_code).performClick()
        waitFor { "验证码已发送" in latestDialogTexts() }
        assertNotNull(GameServer.CODES[phone])
        assertFalse(activity.isFinishing)
    }

    @Test
    fun codeEntryFinishesOnlyAtFullLength() {
        val entries = ArrayList<String>()
        val editText = CodeEditText(ApplicationProvider.getApplicationContext())
        editText.setOnTextFinishListener { sequence, _ -> entries.add(sequence.toString()) }
        editText.setText("12345")
        assertTrue(entries.isEmpty())
        editText.append("6")
        assertEquals(listOf("123456"), entries)
    }
}
