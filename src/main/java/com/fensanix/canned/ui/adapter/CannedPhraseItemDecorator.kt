package com.fensanix.canned.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.core.utils.dp
import com.fensanix.canned.R

/**
 * Draws a thin line between rows: every bound row but the first gets one above it.
 */
class CannedPhraseItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerSize = 1.dp

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
        style = Paint.Style.STROKE
        strokeWidth = dividerSize
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) > 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        repeat(parent.childCount) { i ->
            val view = parent.getChildAt(i)
            if (hasDivider(view, parent)) {
                parent.getDecoratedBoundsWithMargins(view, bounds)
                val y = bounds.top + dividerSize / 2f
                c.drawLine(bounds.left.toFloat(), y, bounds.right.toFloat(), y, paint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) {
            outRect.top = dividerSize.toInt()
        }
    }
}
