/*
 * Input settings where every field has a default, so InputSettings() is valid.
 */
package com.fensanix.voice.domain

data class InputSettings(
    val allow: Boolean = true,
    val type: Int = 0,
    val from: String = "",
    val to: String = "",
)
