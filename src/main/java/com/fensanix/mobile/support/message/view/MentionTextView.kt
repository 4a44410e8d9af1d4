/*
 * Paints rounded, filled boxes behind mention spans keyed as background before the TextView draws
 * its text, so the text lands on top. onDraw shifts the canvas by the padding into layout
 * coordinates, then drawMentions walks each such span line by line, one box per line.
 */
package com.fensanix.mobile.support.message.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.withTranslation
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.mobile.support.message.span.MentionSpan
import kotlin.math.max
import kotlin.math.min

open class MentionTextView  : AppCompatTextView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 2.dp

    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // Before the view is laid out the layout is null, so only the plain text is drawn.
        if (text is Spanned && layout != null) {
            val dx = totalPaddingLeft.toFloat()
            val dy = totalPaddingTop.toFloat()
            canvas.withTranslation(dx, dy) {
                drawMentions(this, text as Spanned, layout)
            }
        }
        super.onDraw(canvas)
    }

    private fun drawMentions(canvas: Canvas, text: Spanned, layout: Layout) {
        val mentions = text.getSpans(0, text.length, MentionSpan::class.java)
        mentions.forEach {
            if (it.key == MentionSpan.KEY_BG_COLOR) {
                val start = text.getSpanStart(it)
                val end = text.getSpanEnd(it)

                val startLine = layout.getLineForOffset(start)
                val endLine = layout.getLineForOffset(end)

                for (line in startLine..endLine) {
                    val dir = layout.getParagraphDirection(line)
                    // Only the first line starts at the span's start offset and only the last ends
                    // at its end offset; lines in between run to the line edges on the paragraph's
                    // side.
                    val lineStartX = if (line == startLine) layout.getPrimaryHorizontal(start)
                        else if (dir > 0) layout.getLineLeft(line) else layout.getLineRight(line)
                    val lineEndX = if (line == endLine) layout.getPrimaryHorizontal(end)
                        else if (dir > 0) layout.getLineRight(line) else layout.getLineLeft(line)

                    // dir is 1 for left-to-right and -1 for right-to-left and pushes each end out
                    // by a pixel: LTR 40.0 to 100.0 gives 39 to 101, RTL 100.0 to 40.0 gives 101
                    // to 39, which min and max then order.
                    val startX = (lineStartX + dir * -1).toInt()
                    val endX = (lineEndX + dir).toInt()

                    val startY = layout.getLineTop(line).toFloat()
                    val endY = layout.getLineBottom(line).toFloat()

                    // Each box spans the full line height and is widened by 2dp on both sides.
                    canvas.drawRoundRect(
                        min(startX, endX) - 2.dp,
                        startY,
                        max(startX, endX) + 2.dp,
                        endY,
                        radius, radius, paint.apply {
                            // The one Paint is reused and recoloured for every mention.
                            color = it.color
                            style = Paint.Style.FILL
                        }
                    )
                }
            }
        }
    }

}
