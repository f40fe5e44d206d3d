/* Stand-in for com.haife.mcas (not obtainable): the base fragment, injected on attach from the AppComponent. */
package com.haife.mcas.base

import android.content.Context
import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import com.haife.mcas.di.component.AppComponent
import javax.inject.Inject

abstract class BaseSupportFragment<P> : Fragment() {

    @Inject
    @JvmField
    var mPresenter: P? = null

    protected lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        setupFragmentComponent((context.applicationContext as App).getAppComponent())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        initView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = initData(savedInstanceState)

    override fun onResume() {
        super.onResume()
        if (!isHidden) onSupportVisible()
    }

    override fun onPause() {
        super.onPause()
        onSupportInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) = if (hidden) onSupportInvisible() else onSupportVisible()

    abstract fun setupFragmentComponent(appComponent: AppComponent)

    abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun initData(savedInstanceState: Bundle?)

    open fun onSupportVisible() {}

    open fun onSupportInvisible() {}
}
