/*
 * Draws a filled anti-aliased oval inside the bounds, in a color whose alpha is scaled by the
 * drawable alpha. The setters only record values and mark the paint dirty, and draw rebuilds the
 * paint color on the next frame.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

class CircleDrawable @JvmOverloads constructor(
    @ColorInt color: Int = Color.BLACK,
) :
    Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val rect = RectF()

    @ColorInt
    private var color: Int = color
    private var alpha = 1f
    /**
     * Set by setAlpha and setColor so the paint color is recomputed once, not on every frame; it
     * starts false because the paint already holds the constructor color.
     */
    private var dirty = false

    override fun draw(canvas: Canvas) {
        if (dirty) {
            // For example, color alpha 200 with setAlpha(128) gives 200 × 0.502 ≈ 100.4, which
            // rounds to 100.
            paint.color = Color.argb(
                (Color.alpha(color) * alpha).roundToInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            dirty = false
        }
        canvas.drawOval(rect, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        rect.set(bounds)
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha / 255f
        dirty = true
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    fun setColor(@ColorInt color: Int) {
        this.color = color
        dirty = true
        invalidateSelf()
    }
}
