/*
 * Wraps a drawable but reports a fixed intrinsic width and height; drawing is still forwarded.
 */
package com.vk.core.drawable

import android.graphics.drawable.Drawable

class ResizedDrawable(
    val source: Drawable,
    val width: Int,
    val height: Int
) : DrawableWrapper(source) {

    override fun getIntrinsicHeight(): Int = height

    override fun getIntrinsicWidth(): Int = width
}
