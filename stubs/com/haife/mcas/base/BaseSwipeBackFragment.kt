/* Stand-in for com.haife.mcas (not obtainable): attachToSwipeBack goes back on a swipe from the left edge. */
package com.haife.mcas.base

import android.view.*
import android.widget.FrameLayout

abstract class BaseSwipeBackFragment<P> : BaseSupportFragment<P>() {

    fun attachToSwipeBack(view: View): View = SwipeBackLayout(view) { activity?.onBackPressed() }
}

private class SwipeBackLayout(view: View, private val back: () -> Unit) : FrameLayout(view.context) {
    private val edge = resources.displayMetrics.density * 20
    private var downX = Float.NaN

    init {
        addView(view)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = ev.action == MotionEvent.ACTION_DOWN && ev.x < edge

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) downX = if (ev.x < edge) ev.x else Float.NaN
        if (ev.action == MotionEvent.ACTION_UP && ev.x - downX > width / 3) back()
        return !downX.isNaN()
    }
}
