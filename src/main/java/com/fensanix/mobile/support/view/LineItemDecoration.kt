package com.fensanix.mobile.support.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dpInt

/**
 * The lists' thin divider: a 1dp pale grey line above each row that [hasDivider] picks (by default
 * every bound row but the first), inset by [startInset] and [endInset]; 1dp is reserved above
 * such rows. The lists' decorations are this line under their own names.
 */
open class LineItemDecoration(
    private val startInset: Int = 0,
    private val endInset: Int = 0,
    private val hasDivider: (View, RecyclerView) -> Boolean = { view, parent -> parent.getChildAdapterPosition(view) > 0 },
) : RecyclerView.ItemDecoration() {

    private val dividerSize = 1.dpInt
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = dividerSize.toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(parent.context, R.color.pale_grey)
        val bounds = Rect()
        repeat(parent.childCount) { i ->
            val view = parent.getChildAt(i)
            if (hasDivider(view, parent)) {
                parent.getDecoratedBoundsWithMargins(view, bounds)
                val y = bounds.top + dividerSize / 2f
                c.drawLine(bounds.left + startInset.toFloat(), y, bounds.right - endInset.toFloat(), y, paint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) {
            outRect.top = dividerSize
        }
    }
}
