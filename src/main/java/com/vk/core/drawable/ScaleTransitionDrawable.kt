/*
 * Animates a swap between drawables by shrinking the current one to nothing and growing the new
 * one back. createAnimator stores the target and returns an animator that drives progress from 0
 * to 1, and draw derives the scale and performs the swap.
 */
package com.vk.core.drawable

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Property

class ScaleTransitionDrawable(private var currentDrawable: Drawable) : DrawableWrapper(currentDrawable) {

    /**
     * The base class forwarding reads this property, so it follows whichever drawable is current
     * after a swap.
     */
    override val drawable: Drawable
        get() = currentDrawable

    private var pendingDrawable: Drawable? = null
    private var progress = 1f

    fun createAnimator(toDrawable: Drawable): Animator {
        pendingDrawable = toDrawable
        return ObjectAnimator.ofFloat(this, progressUpdate, 0f, 1f).apply { setAutoCancel(true) }
    }

    override fun draw(canvas: Canvas) {
        // The target drawable replaces the current one at the midpoint, where the scale reaches zero.
        val pendingDrawable = pendingDrawable
        if (progress >= 0.5f && pendingDrawable != null) {
            // The identity check makes the swap run once. Clearing the old callback stops it from
            // invalidating this drawable.
            if (currentDrawable !== pendingDrawable) {
                pendingDrawable.bounds = bounds
                currentDrawable.callback = null
                currentDrawable = pendingDrawable
            }
        }
        // Scale falls from 1 at progress 0 to 0 at progress 0.5, then rises back to 1; progress
        // 0.25 and 0.75 both give 0.5.
        val scale = if (progress < 0.5f) {
            (0.5f - progress) / 0.5f
        } else {
            (progress - 0.5f) / 0.5f
        }
        val saveCount = canvas.save()
        canvas.scale(scale, scale, bounds.width() / 2f, bounds.height() / 2f)
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private val progressUpdate = object : Property<ScaleTransitionDrawable, Float>(Float::class.java, "progress") {

        override fun set(obj: ScaleTransitionDrawable, value: Float?) {
            progress = value ?: 1f
            invalidateSelf()
        }

        override fun get(obj: ScaleTransitionDrawable): Float = progress
    }
}
