/*
 * Stand-in for com.haife.mcas (not obtainable): a fragment whose root, wrapped by attachToSwipeBack,
 * goes back when a swipe that starts at the left edge ends a third of the width to the right.
 */
package com.haife.mcas.base

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

abstract class BaseSwipeBackFragment<P> : BaseSupportFragment<P>() {

    fun attachToSwipeBack(view: View): View = object : FrameLayout(view.context) {
        private val edge = resources.displayMetrics.density * 20
        private var downX = Float.NaN

        override fun onInterceptTouchEvent(ev: MotionEvent) = ev.action == MotionEvent.ACTION_DOWN && ev.x < edge

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_DOWN) downX = if (ev.x < edge) ev.x else Float.NaN
            if (ev.action == MotionEvent.ACTION_UP && ev.x - downX > width / 3) activity?.onBackPressed()
            return !downX.isNaN()
        }
    }.apply { addView(view) }
}
