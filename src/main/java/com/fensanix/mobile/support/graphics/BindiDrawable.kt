/*
 * Wraps another drawable and marks it with a small filled dot near its top-right corner. setBounds
 * does all the geometry: it places the dot, builds a clip path that is the bounds minus a slightly
 * larger circle around the dot, and centers the wrapped drawable in a square. draw then paints the
 * wrapped drawable through that clip and the dot on top, so a thin gap separates them.
 */
package com.fensanix.mobile.support.graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable

import androidx.core.content.ContextCompat

import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.dp
import com.fensanix.mobile.support.extensions.dpInt

import kotlin.math.abs

class BindiDrawable(
    context: Context,
    drawable: Drawable,
    private val offsetX: Int,
    private val offsetY: Int,
    inset: Boolean
) :
    Drawable() {

    /**
     * Puts the dot flush with the top-right corner and skips the 12dp inset.
     */
    constructor(context: Context, sourceDrawable: Drawable) : this(context, sourceDrawable, 0, 0, false)

    private val drawable = if (inset)
        InsetDrawable(drawable, 12.dpInt)
    else
        drawable

    private val bindiSize: Float = 10.dp
    private val bindiGap: Float = 2.dp

    /**
     * A 10dp square whose right edge is offsetX left of the bounds' right and whose top is offsetY
     * below the bounds' top. Bounds (0,0,100,100) with zero offsets put it at x 100−10dp..100, y
     * 0..10dp.
     */
    private val bindiRect: RectF = RectF()

    private val bindiPaint: Paint = run {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = ContextCompat.getColor(context, R.color.bindi)
        paint.style = Paint.Style.FILL
        paint

    }

    override fun draw(canvas: Canvas) {
        canvas.run {
            save()
            clipPath(clipPath)
            drawable.draw(canvas)
            restore()
        }
        canvas.drawOval(bindiRect, bindiPaint)
    }

    /**
     * Alpha and color filter go to the wrapped drawable only, and the dot keeps its own paint.
     */
    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun getOpacity(): Int = drawable.opacity

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    private var clipPath = Path()

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bindiRect.set(
            (right - bindiSize) - offsetX,
            offsetY + top.toFloat(),
            right - offsetX.toFloat(),
            top + bindiSize + offsetY
        )
        val clipRect = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
        clipPath.run {
            reset()
            addRect(clipRect, Path.Direction.CW)
            val bindiPath = Path()
            val rr = RectF(bindiRect)
            // Growing the circle by bindiGap before subtracting it leaves a ring where the wrapped
            // drawable is not drawn.
            rr.inset(-bindiGap, -bindiGap)
            bindiPath.addOval(rr, Path.Direction.CW)
            op(bindiPath, Path.Op.DIFFERENCE)
        }

        // Center the source drawable in a square area
        val w = clipRect.width().toInt()
        val h = clipRect.height().toInt()
        // The longer side is trimmed at both ends: bounds of 100×60 give d 40, so the drawable
        // gets 60×60 starting 20px in. With an odd difference, integer division leaves it one
        // pixel longer than square.
        val d = w - h
        if (abs(d) > 0.01) {
            if (w > h) {
                val d2 = d / 2
                drawable.setBounds(left + d2, top, right - d2, bottom)
            } else {
                val d2 = (h - w) / 2
                drawable.setBounds(left, top + d2, right, bottom - d2)
            }
        } else {
            drawable.setBounds(left, top, right, bottom)
        }
        super.setBounds(left, top, right, bottom)
    }


}
