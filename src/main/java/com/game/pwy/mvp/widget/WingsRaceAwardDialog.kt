/*
 * Opens a QMUI message dialog with a fixed title, the rule as its message and one button that
 * dismisses it.
 */
package com.game.pwy.mvp.widget

import android.content.Context
import com.game.pwy.http.entity.result.WingsRewardData
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/** Shows a race's reward rule. */
fun showWingsRaceAwardDialog(context: Context, data: WingsRewardData) {
    QMUIDialog.MessageDialogBuilder(context)
        .setTitle("奖励规则")
        .setMessage(data.rule)
        .addAction("确定") { dialog, _ -> dialog.dismiss() }
        .show()
}
