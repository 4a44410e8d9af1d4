package com.fensanix.mobile.ui.team

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dpInt

/**
 * Draws a thin line between consecutive rows, inset by 16dp at the start; the first row has none.
 */
class TeamDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerSize = 1.dpInt
    private val dividerPadding = 16.dpInt
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
        style = Paint.Style.STROKE
        strokeWidth = dividerSize.toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == 0) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val y = bounds.top + dividerSize / 2f
            c.drawLine(bounds.left + dividerPadding.toFloat(), y, bounds.right.toFloat(), y, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position != 0) {
            outRect.top = dividerSize
        }
    }
}
