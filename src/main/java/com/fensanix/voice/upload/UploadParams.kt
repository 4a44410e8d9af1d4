/*
 * Groups the identifiers, settings, file path and seconds of one voice upload.
 */
package com.fensanix.voice.upload

import com.fensanix.voice.domain.InputSettings

data class UploadParams(
    val chatId: Long,
    val clientId: Long,
    val inputSettings: InputSettings,
    val path: String,
    val durationSec: Int,
)
