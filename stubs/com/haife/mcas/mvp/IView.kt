/* Stand-in for com.haife.mcas (not obtainable): what a presenter asks of its view. */
package com.haife.mcas.mvp

import android.content.Intent

interface IView {
    fun showLoading() {}

    fun hideLoading() {}

    fun showMessage(message: String)

    fun launchActivity(intent: Intent) {}
}
