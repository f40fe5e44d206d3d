/*
 * Shared by the tests: the server stand-in on the port of R.string.server_base_url, a wait that
 * keeps the main looper running while the HTTP answers come in, and the texts a dialog shows.
 */
package com.game.pwy

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.GameServer

object TestSupport {
    private val server by lazy { GameServer.start(8080) }

    fun startServer() {
        server
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun latestDialogTexts(): List<String> =
        (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView.let { texts(it) }
}
