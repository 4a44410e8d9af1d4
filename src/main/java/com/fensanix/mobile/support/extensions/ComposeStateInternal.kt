/*
 * Like ComposeState, except either side may be absent and defaults to null.
 */
package com.fensanix.mobile.support.extensions

internal data class ComposeStateInternal<X, Y>(
    val left: X? = null,
    val right: Y? = null,
)
