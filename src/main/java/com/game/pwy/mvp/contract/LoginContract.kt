/*
 * What the login presenter asks of its screen beyond IView.
 */
package com.game.pwy.mvp.contract

import android.content.Context
import com.haife.mcas.mvp.IView

interface LoginContract {
    interface View : IView {
        fun getCtx(): Context?

        fun moveToVerifyCodeLogin(token: String)
    }
}
