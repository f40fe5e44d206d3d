package com.game.pwy.mvp.contract

import android.content.Context
import com.haife.mcas.mvp.IView

interface WingsContract {
    interface View : IView {
        fun getContextImp(): Context

        /** Receives what a request brought for the view to show; views that show none keep this. */
        fun onGetServerEntity(data: Any) {}
    }
}
