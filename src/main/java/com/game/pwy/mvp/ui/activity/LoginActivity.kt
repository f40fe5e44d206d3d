/* Hosts the SMS-code step of login: EXTRA_PHONE, optional EXTRA_WX_CODE; a login returns EXTRA_TOKEN. */
package com.game.pwy.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.game.pwy.mvp.ui.fragment.LoginCellCodeFragment

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content,
            LoginCellCodeFragment.newInstance(intent.getStringExtra(EXTRA_PHONE)!!, intent.getStringExtra(EXTRA_WX_CODE))
        ).commit()
    }

    /** Hands a finished login back to the screen that started it, as the result. */
    fun launchActivity(intent: Intent) {
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val EXTRA_PHONE = "phone"
        const val EXTRA_WX_CODE = "wx_code"
        const val EXTRA_TOKEN = "token"
    }
}
