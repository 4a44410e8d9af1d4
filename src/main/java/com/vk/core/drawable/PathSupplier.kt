/*
 * Creates an empty Path; used as a lazy initializer.
 */
package com.vk.core.drawable

import android.graphics.Path

internal object PathSupplier : () -> Path {
    override fun invoke() = Path()
}
