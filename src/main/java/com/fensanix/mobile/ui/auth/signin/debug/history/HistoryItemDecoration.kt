package com.fensanix.mobile.ui.auth.signin.debug.history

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
 * A thin divider above every row of the debug drawer's nested lists (history and endpoints).
 */
class HistoryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerSize = 1.dpInt

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
        style = Paint.Style.STROKE
        strokeWidth = dividerSize.toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        repeat(parent.childCount) { i ->
            val view = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(view) != -1) {
                parent.getDecoratedBoundsWithMargins(view, bounds)
                val y = bounds.top + dividerSize / 2f
                c.drawLine(bounds.left.toFloat(), y, bounds.right.toFloat(), y, paint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != -1) {
            outRect.top = dividerSize
        }
    }
}
