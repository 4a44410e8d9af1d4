/*
 * Declares two distance thresholds and a point mapping relative to a centre.
 */
package com.fensanix.voice.ui.view.math

interface VoiceRecordingMath {

    val maxDistance: Float
    val decisionDistance: Float

    fun handleCoordinates(point: Pair<Float, Float>, center: Pair<Float, Float>): Pair<Float, Float>
}
