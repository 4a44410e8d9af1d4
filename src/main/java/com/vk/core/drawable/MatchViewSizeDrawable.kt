/*
 * Forwards drawing, alpha, opacity and color filter to a wrapped drawable and copies each new
 * bound to it. Intrinsic size is not overridden, so it reports the Drawable default of -1 and
 * fills whatever area it is given.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

class MatchViewSizeDrawable(val drawable: Drawable) : Drawable() {

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable.opacity

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawable.bounds = bounds
    }
}
