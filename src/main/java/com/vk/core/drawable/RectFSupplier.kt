/*
 * Creates an empty RectF; used as a lazy initializer.
 */
package com.vk.core.drawable

import android.graphics.RectF

internal object RectFSupplier : () -> RectF {
    override fun invoke() = RectF()
}
