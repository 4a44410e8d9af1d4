/*
 * Base drawable that forwards drawing, sizing, state, level, bounds, alpha, color filter, tint and
 * hotspot calls to one wrapped drawable, so subclasses override only what they change. Every
 * forwarding call reads the open drawable property, so a subclass that overrides it redirects the
 * forwarding to another target.
 */
package com.vk.core.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

open class DrawableWrapper(open val drawable: Drawable) : Drawable() {

    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override fun getChangingConfigurations() = drawable.changingConfigurations

    override fun getCurrent(): Drawable = drawable.current

    override fun getIntrinsicHeight() = drawable.intrinsicHeight

    override fun getIntrinsicWidth() = drawable.intrinsicWidth

    override fun getMinimumHeight() = drawable.minimumHeight

    override fun getMinimumWidth() = drawable.minimumWidth

    override fun getOpacity() = drawable.opacity

    override fun getPadding(padding: Rect): Boolean = drawable.getPadding(padding)

    override fun getState() = drawable.state

    override fun getTransparentRegion(): Region? = drawable.transparentRegion

    override fun isAutoMirrored(): Boolean = DrawableCompat.isAutoMirrored(drawable)

    override fun isStateful() = drawable.isStateful

    override fun jumpToCurrentState() = drawable.jumpToCurrentState()

    /**
     * Hands the new bounds straight to the wrapped drawable so it draws in the same area;
     * subclasses that call super here rely on this before adjusting their own geometry.
     */
    override fun onBoundsChange(bounds: Rect) = drawable.setBounds(bounds)

    override fun onLevelChange(level: Int): Boolean = drawable.setLevel(level)

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setAutoMirrored(mirrored: Boolean) = DrawableCompat.setAutoMirrored(drawable, mirrored)

    override fun setChangingConfigurations(configs: Int) {
        drawable.changingConfigurations = configs
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun setDither(dither: Boolean) = drawable.setDither(dither)

    override fun setFilterBitmap(filter: Boolean) = drawable.setFilterBitmap(filter)

    override fun setHotspot(x: Float, y: Float) = DrawableCompat.setHotspot(drawable, x, y)

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) =
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom)

    override fun setState(stateSet: IntArray): Boolean = drawable.setState(stateSet)

    override fun setTint(tintColor: Int) = DrawableCompat.setTint(drawable, tintColor)

    override fun setTintList(tintList: ColorStateList?) = DrawableCompat.setTintList(drawable, tintList)

    /**
     * A null mode is ignored, which leaves the wrapped drawable's current tint mode in place.
     */
    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        tintMode?.let { DrawableCompat.setTintMode(drawable, tintMode) }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // The non-short-circuit or makes both calls run, so the wrapped drawable learns the
        // visibility even when this wrapper's own state changed; the result is true if either one
        // changed.
        return super.setVisible(visible, restart) or drawable.setVisible(visible, restart)
    }
}
