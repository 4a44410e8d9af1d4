package ui.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fensanix.core.utils.dp
import com.fensanix.mobile.features.ai.impl.R

import ui.menu.items.HasDivider

/**
 * Draws a thin line above each row whose view holder reports hasDivider.
 */
class AiMenuDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerSize = 1.dp

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.pale_grey)
        style = Paint.Style.STROKE
        strokeWidth = dividerSize
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean =
        (parent.getChildViewHolder(view) as? HasDivider)?.hasDivider == true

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
