/*
 * Limits a dragged point: it is capped, taken as an offset from the centre, and intersected along
 * its ray with a circle, and a point beyond that intersection is replaced by it.
 */
package com.fensanix.voice.ui.view.math

import com.fensanix.voice.utils.minus
import kotlin.math.sqrt

internal class VoiceRecordingMathImpl(private val radius: Float, private val distance: Float) :
    VoiceRecordingMath {

    private val offset: Float = (distance + sqrt(2 * radius * radius - distance * distance)) / 2f // coordinate of the circle centre on both axes

    override val decisionDistance: Float = distance * 0.8f

    override val maxDistance: Float
        get() = distance

    override fun handleCoordinates(point: Pair<Float, Float>, center: Pair<Float, Float>): Pair<Float, Float> {

        val multipliers = point.restrict(1.1f, center)
            .let { convertCoord(it, center) }
            .let { Multipliers(it, offset, radius) }

        val x = run {
            // The minus branch picks the smaller root, since a = k² + 1 is always positive.
            val firstRoot = -multipliers.b - sqrt(
                multipliers.b * multipliers.b - 4 * multipliers.a * multipliers.c
            )

            firstRoot / (2 * multipliers.a)
        }
        val y = x * multipliers.k
        val handledPoint = x to y

        val currentDistance = multipliers.point.distance
        val tangencyDistance = handledPoint.distance

        return when {
            // Only a point farther out than the intersection is moved; otherwise the unrestricted
            // input is returned.
            currentDistance > tangencyDistance -> convertCoord(handledPoint, center)
            else -> point
        }
    }

    /**
     * This is its own inverse: centre minus (centre minus p) gives p back.
     */
    private fun convertCoord(point: Pair<Float, Float>, center: Pair<Float, Float>) = center - point
}
