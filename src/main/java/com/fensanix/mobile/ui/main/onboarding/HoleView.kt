/*
 * Draws a translucent black layer over its whole area, then clears a hole at holeRect; an empty
 * rect leaves no hole.
 */
package com.fensanix.mobile.ui.main.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A dimmed overlay with a clear rounded hole at holeRect, so the view behind the hole stays
 * visible.
 */
class HoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var holeRect: RectF = RectF()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * An alpha of 153 out of 255 dims to about 60% black.
     */
    private val dimPaint = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // CLEAR only leaves transparent pixels on an offscreen layer, which the software layer
        // provides.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        if (!holeRect.isEmpty) {
            // Half the height fully rounds the short ends; for example, a 200×48 hole gets radius
            // 24.
            val radius = holeRect.height() / 2
            canvas.drawRoundRect(holeRect, radius, radius, holePaint)
        }
    }
}
