/*
 * Pairs two values of independent types as immutable left and right fields.
 */
package com.fensanix.mobile.support.extensions

data class ComposeState<X, Y>(
    val left: X,
    val right: Y,
)
