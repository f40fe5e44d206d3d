/*
 * Countdown for the resend label: the text view cannot be clicked while it counts and shows the
 * resend text when done.
 */
package com.game.pwy.mvp.widget

import android.os.CountDownTimer
import android.widget.TextView
import com.game.pwy.R

class LoginTimeCount(millisInFuture: Long, countDownInterval: Long, private val textView: TextView) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.isClickable = false
        // Shows whole seconds left, truncated: 59,400 ms shows 59s.
        textView.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        textView.isClickable = true
        textView.setText(R.string.login_cell_code_resend)
    }

    companion object {
        const val MILLIS_IN_FUTURE = 60_000L
        const val COUNT_DOWN_INTERVAL = 1_000L
    }
}
