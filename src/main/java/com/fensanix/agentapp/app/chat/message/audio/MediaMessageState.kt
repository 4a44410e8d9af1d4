/*
 * Immutable UI state for one media message: loading flag, availability, file URL and thumbnail,
 * empty or false by default.
 */
package com.fensanix.agentapp.app.chat.message.audio

data class MediaMessageState(val inProgress: Boolean = false,
                             val isAvailable: Boolean = false,
                             val url: String = "",
                             val thumb: String = "")
