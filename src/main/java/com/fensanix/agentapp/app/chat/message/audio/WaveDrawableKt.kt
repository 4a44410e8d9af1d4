/*
 * FloatArray and IntArray helpers for the waveform: access to the first and last element, an
 * element-wise map that builds a new array, scaling to the maximum, and reads with a default when
 * out of range.
 */
@file:JvmName("WaveDrawableKt")

package com.fensanix.agentapp.app.chat.message.audio

internal var FloatArray.first: Float
    get() = get(0)
    set(value) = set(0, value)

internal var FloatArray.last: Float
    get() = get(lastIndex)
    set(value) = set(lastIndex, value)

internal fun FloatArray.map(transform: (Float) -> Float): FloatArray {
    return FloatArray(size).also {
        for (i in indices) {
            it[i] = transform(get(i))
        }
    }
}

internal fun FloatArray.normalize(): FloatArray {
    // An empty array has no maximum, so 1 is used and an empty array is returned.
    val max = maxOrNull() ?: 1F
    return map { it / max }
}

internal fun IntArray.getSafety(index: Int, defaultValue: Int): Int {
    return if (index in indices) get(index) else defaultValue
}
