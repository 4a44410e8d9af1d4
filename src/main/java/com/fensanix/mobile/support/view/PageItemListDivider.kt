/*
 * Draws a divider under each visible RecyclerView child except the last, on top of the items, from
 * a fixed margin past the child's left edge to its right edge, with the drawable's own height.
 */
package com.fensanix.mobile.support.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class PageItemListDivider(
    context: Context,
    @DimenRes startMarginResId: Int,
    @DrawableRes drawableResId: Int,
): RecyclerView.ItemDecoration()  {
    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableResId)
    private val startMargin = context.resources.getDimensionPixelSize(startMarginResId)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (divider == null) return
        // The loop stops at childCount - 1, so the last attached child has no line, and with zero
        // or one child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val view = parent.getChildAt(i)
            view?.let {
                divider.setBounds(view.left + startMargin, view.bottom, view.right, view.bottom + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
