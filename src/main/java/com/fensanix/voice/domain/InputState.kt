/*
 * Input availability snapshot; isEmpty is true only when there is neither text nor a file.
 */
package com.fensanix.voice.domain

data class InputState(
    val hasText: Boolean = false,
    val hasFile: Boolean = false,
    val available: Boolean = true,
    val channelSupportVoices: Boolean = true,
    val settings: InputSettings = InputSettings(),
) {
    fun isEmpty() = !hasText && !hasFile
}
