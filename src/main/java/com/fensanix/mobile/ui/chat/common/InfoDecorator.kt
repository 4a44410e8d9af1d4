/*
 * Adds filled bands above and/or below RecyclerView rows whose AdapterDelegateViewHolder sets
 * hasDivider or hasBottomDivider. getItemOffsets reserves dividerSize pixels on the matching side,
 * and onDrawOver then paints a rectangle of the same height into that space. Both methods read the
 * same flags and size, so the painted band fits the gap exactly. Rows with no adapter position,
 * and rows backed by other holder types, get neither space nor paint.
 */
package com.fensanix.mobile.ui.chat.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.extensions.dpInt

class InfoDecorator(
    context: Context,
    private val dividerSize: Int = 16.dpInt,
    @ColorInt private val color: Int = ContextCompat.getColor(
        context,
        R.color.jv_surface_chat,
    ),
) : RecyclerView.ItemDecoration() {

    /**
     * A single paint is built once in the chosen colour and reused for every band on every frame.
     */
    private val paint = Paint().apply {
        color = this@InfoDecorator.color
        style = Paint.Style.FILL_AND_STROKE
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // One Rect is reused for every child. getDecoratedBoundsWithMargins overwrites it on each
        // pass, and those bounds include the offsets from getItemOffsets, so the top band lands in
        // the reserved gap.
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // -1 is RecyclerView.NO_POSITION. It marks a view with no adapter position, and such
            // views are skipped as in getItemOffsets.
            if (-1 == parent.getChildAdapterPosition(child)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)

            val holder = parent.getChildViewHolder(child)
            if (holder is AdapterDelegateViewHolder<*>) {
                if (holder.hasDivider) {
                    c.drawRect(
                        bounds.left.toFloat(),
                        bounds.top.toFloat(),
                        bounds.right.toFloat(),
                        bounds.top.toFloat() + dividerSize,
                        paint
                    )
                }
                if (holder.hasBottomDivider) {
                    // The band is measured upward from the bottom edge. With dividerSize 40 and
                    // bounds.bottom 500, it spans 460 to 500.
                    c.drawRect(
                        bounds.left.toFloat(),
                        bounds.bottom.toFloat() - dividerSize,
                        bounds.right.toFloat(),
                        bounds.bottom.toFloat(),
                        paint
                    )
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Returning early leaves outRect untouched, so views without an adapter position get no
        // extra space.
        if (-1 == parent.getChildAdapterPosition(view)) return
        val holder = parent.getChildViewHolder(view)
        if (holder is AdapterDelegateViewHolder<*>) {
            if (holder.hasDivider) {
                outRect.top = dividerSize
            }
            if (holder.hasBottomDivider) {
                outRect.bottom = dividerSize
            }
        }
    }

}
