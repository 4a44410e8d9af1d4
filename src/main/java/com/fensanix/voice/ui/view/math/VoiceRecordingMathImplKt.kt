@file:JvmName("VoiceRecordingMathImplKt")

package com.fensanix.voice.ui.view.math

import kotlin.math.min
import kotlin.math.sqrt

internal val Pair<Float, Float>.distance
    get() = sqrt((first * first) + (second * second))// distance from the origin (the center point after conversion)

/**
 * This caps each axis from above only. Center (100, 200) with coef 1.1 caps at (110, 220).
 */
internal fun Pair<Float, Float>.restrict(coef: Float, center: Pair<Float, Float>) = Pair(

    min(first, center.first * coef),
    min(second, center.second * coef)
)
