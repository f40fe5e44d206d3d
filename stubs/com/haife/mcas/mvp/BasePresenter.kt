/* Stand-in for com.haife.mcas (not obtainable): a presenter with its model and its view. */
package com.haife.mcas.mvp

open class BasePresenter<M, V : IView>(protected val mModel: M, protected val mRootView: V)
