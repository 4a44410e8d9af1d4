/*
 * Clips a wrapped drawable to a rounded rectangle matching its bounds. The path is rebuilt on
 * every bounds change; a radius of zero or less leaves it empty, and draw then skips clipping.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class RoundedDrawable(drawable: Drawable, cornerRadius: Float) : DrawableWrapper(drawable) {

    /**
     * These lazy delegates are declared before init, so they exist when the constructor calls
     * updateCornerRadius.
     */
    private val cornerRadii by lazy(CornerRadiiSupplier)
    private val path by lazy(PathSupplier)
    private val rectF by lazy(RectFSupplier)

    private var roundCorners = false

    init {
        updateCornerRadius(cornerRadius)
        if (drawable is BitmapDrawable) {
            drawable.paint.isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        // An empty path means no rounding. restoreToCount sits in finally so the clip is removed
        // for later drawing even if the wrapped draw throws.
        if (!path.isEmpty) {
            val saveCount = canvas.save()
            canvas.clipPath(path)
            try {
                super.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        path.reset()
        if (roundCorners) {
            rectF.left = bounds.left.toFloat()
            rectF.top = bounds.top.toFloat()
            rectF.right = bounds.right.toFloat()
            rectF.bottom = bounds.bottom.toFloat()

            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        }
    }

    private fun updateCornerRadius(radius: Float) {
        roundCorners = radius > 0f
        if (roundCorners) {
            // Every corner gets the same radius: 8f sets all eight x and y values to 8.
            cornerRadii.fill(radius)
        }
        val bounds = getBounds()
        path.reset()
        if (roundCorners) {
            rectF.left = bounds.left.toFloat()
            rectF.top = bounds.top.toFloat()
            rectF.right = bounds.right.toFloat()
            rectF.bottom = bounds.bottom.toFloat()

            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW)
        }
    }


}
