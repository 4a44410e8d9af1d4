/*
 * Draws the wrapped drawable and then, while enabled, a filled dot of the given color near its
 * top-right corner, inset by the padding.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.vk.core.util.Screen

class DotDrawableWrapper @JvmOverloads constructor(
    drawable: Drawable,
    val paddingPx: Rect = Rect(),
    val radiusPx: Float = Screen.dpFloat(3f),
    @ColorInt val dotColor: Int = Color.RED
) : DrawableWrapper(drawable) {

    private val dotPaint = Paint().apply {
        this.isAntiAlias = true
        this.style = Paint.Style.FILL
        this.color = dotColor
        this.strokeWidth = 0f
    }

    var isDotEnabled = true
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (isDotEnabled) {
            // The x centre comes from the wrapped drawable's intrinsic width, not from the bounds:
            // width 24, radius 3 and right padding 2 give 19. The y centre is top padding plus
            // radius.
            canvas.drawCircle(
                drawable.intrinsicWidth.toFloat() - radiusPx - paddingPx.right,
                paddingPx.top.toFloat() + radiusPx,
                radiusPx,
                dotPaint
            )
        }
    }

}
