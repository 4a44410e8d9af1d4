package com.fensanix.voice.ui.view.math

// Intersection of the line y = kx with the circle of the given radius centred at (offset, offset):
// a * x^2 + b * x + c = 0
internal data class Multipliers(val point: Pair<Float, Float>, val offset: Float, val radius: Float){

    /**
     * A point.first of zero gives an infinite k, or NaN when both parts are zero.
     */
    val k = point.second / point.first

    val a = k * k + 1f
    val b = -2 * offset * (k + 1f)

    val c = 2 * offset * offset - radius * radius
}
