/*
 * Creates a zeroed eight-value corner radii array for lazy.
 */
package com.vk.core.drawable

internal object CornerRadiiSupplier : () -> FloatArray {
    override fun invoke(): FloatArray = FloatArray(8)
}
