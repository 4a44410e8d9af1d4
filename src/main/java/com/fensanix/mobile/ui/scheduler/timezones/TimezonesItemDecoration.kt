/*
 * Draws a thin pale grey divider above every row of the timezone list. getItemOffsets reserves 1
 * dp at the top of each row, and onDrawOver strokes a line through that gap, inset 16 dp on both
 * sides.
 */
package com.fensanix.mobile.ui.scheduler.timezones

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dpInt

class TimezonesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val thinDividerSize = 1.dpInt
    private val thinDividerPadding = 16.dpInt

    private val thinPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
        style = Paint.Style.STROKE
        strokeWidth = thinDividerSize.toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        repeat(parent.childCount) { i ->
            val view = parent.getChildAt(i)
            // Rows without an adapter position, such as ones being removed, get no divider.
            if (parent.getChildAdapterPosition(view) != -1) {
                parent.getDecoratedBoundsWithMargins(view, bounds)

                // Moving down half the stroke width from the top centres the 1 dp stroke inside
                // the reserved gap.
                val y = bounds.top + thinDividerSize / 2f

                c.drawLine(bounds.left + thinDividerPadding.toFloat(), y, bounds.right - thinDividerPadding.toFloat(), y, thinPaint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != -1) {
            outRect.top = thinDividerSize
        }
    }
}
