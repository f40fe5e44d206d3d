/*
 * Race screen view; onGetServerEntity receives fetched data and ignores it by default.
 */
package com.game.pwy.mvp.contract

import android.content.Context
import com.haife.mcas.mvp.IView

interface WingsContract {
    interface View : IView {
        fun getContextImp(): Context

        fun onGetServerEntity(data: Any) {}
    }
}
