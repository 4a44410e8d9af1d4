package com.fensanix.mobile.ui.main.menu.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.dpInt

/**
 * Draws a thin line above each menu row whose holder asks for a divider.
 */
class MenuItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerSize = 1.dpInt
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
        style = Paint.Style.STROKE
        strokeWidth = dividerSize.toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val bounds = Rect()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue
            if ((parent.getChildViewHolder(child) as? AdapterDelegateViewHolder<*>)?.hasDivider() != true) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val y = bounds.top + dividerSize / 2f
            c.drawLine(bounds.left.toFloat(), y, bounds.right.toFloat(), y, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return
        if ((parent.getChildViewHolder(view) as? AdapterDelegateViewHolder<*>)?.hasDivider() == true) {
            outRect.top = dividerSize
        }
    }
}
