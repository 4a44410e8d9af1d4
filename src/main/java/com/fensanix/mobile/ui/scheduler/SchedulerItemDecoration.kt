/*
 * Draws dividers above scheduler rows, chosen by each SchedulerItemViewHolder's dividerType. Type
 * 1 is a thick milk-coloured block and type 2 is a thin pale_grey line inset from both sides.
 * getItemOffsets reserves the gap above the row, and onDrawOver later paints into that gap. Other
 * divider types and other holders get neither space nor drawing.
 */
package com.fensanix.mobile.ui.scheduler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dpInt
import com.fensanix.mobile.ui.scheduler.items.SchedulerItemViewHolder

class SchedulerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
  /**
   * The value is in dp and goes through dpInt at each use. thinDividerSize, by contrast, already
   * holds a dpInt result and is used as is.
   */
  private val thickDividerSize = 16
  private val thickPaint = Paint().apply {
    color = ContextCompat.getColor(context, R.color.milk)
    style = Paint.Style.FILL_AND_STROKE
  }
  private val thinDividerSize = 1.dpInt
  private val thinDividerPadding = 16
  private val thinPaint = Paint().apply {
    color = ContextCompat.getColor(context, R.color.pale_grey)
    style = Paint.Style.STROKE
    strokeWidth = thinDividerSize.toFloat()
  }

  override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val childCount = parent.childCount
    val bounds = Rect()
    for (index in 0 until childCount) {
      val child: View = parent.getChildAt(index)
      // Children without an adapter position are skipped, because their holder state cannot be
      // matched to an item.
      if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) continue
      // These bounds include the offsets from getItemOffsets, so bounds.top is the top of the
      // reserved gap.
      parent.getDecoratedBoundsWithMargins(child, bounds)
      // Divider type: 1 - thick block above the item, 2 - thin line above the item
      when ((parent.getChildViewHolder(child) as? SchedulerItemViewHolder)?.dividerType) {
        1 -> {
          // This shrinks the rect to just the gap. For example, if 16.dpInt is 32 and bounds.top
          // is 200, the block covers 200 to 232.
          bounds.bottom = bounds.top + thickDividerSize.dpInt
          c.drawRect(bounds, thickPaint)
        }
        2 -> {
          // Centring the stroke on y keeps the line inside the gap. For example, if
          // thinDividerSize is 2, y = top + 1.
          val y = bounds.top + (thinDividerSize / 2f)
          // The line is inset thinDividerPadding (16, through dpInt) from the left and right
          // edges.
          c.drawLine(
              bounds.left + thinDividerPadding.dpInt.toFloat(),
              y,
              bounds.right - thinDividerPadding.dpInt.toFloat(),
              y,
              thinPaint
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
    if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
      // RecyclerView clears outRect before calling this method. Any other divider type, or a
      // holder of another class, therefore ends up with no offset.
      when ((parent.getChildViewHolder(view) as? SchedulerItemViewHolder)?.dividerType) {
        1 -> outRect.top = thickDividerSize.dpInt
        2 -> outRect.top = thinDividerSize
      }
    }
  }
}
