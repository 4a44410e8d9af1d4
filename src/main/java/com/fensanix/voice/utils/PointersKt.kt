/*
 * Component-wise helpers for Float pairs: one subtracts two pairs, and the other clamps both
 * components into one shared range.
 */
@file:JvmName("PointersKt")

package com.fensanix.voice.utils

internal operator fun Pair<Float, Float>.minus(other: Pair<Float, Float>) = Pair(
    first - other.first,
    second - other.second
)

internal fun Pair<Float, Float>.coerceIn(minimumValue: Float, maximumValue: Float) = Pair(
    first.coerceIn(minimumValue, maximumValue),
    second.coerceIn(minimumValue, maximumValue)
)
