/* Stand-in for com.haife.mcas (not obtainable): draws a divider of `decoration` pixels in colour colorRes under each item. */
package com.haife.mcas.decoration

import android.graphics.*
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecycleViewDivide(colorRes: Int, private val decoration: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = colorRes }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = decoration
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val bottom = parent.getChildAt(i).bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom, (parent.width - parent.paddingRight).toFloat(), bottom + decoration, paint)
        }
    }
}
