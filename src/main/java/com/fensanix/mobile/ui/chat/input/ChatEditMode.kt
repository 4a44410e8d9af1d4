/*
 * Either not editing, or editing the given text; toString leaves the text out.
 */
package com.fensanix.mobile.ui.chat.input

sealed class ChatEditMode {
    object Off : ChatEditMode()
    data class On(val text: CharSequence) : ChatEditMode()

    override fun toString(): String = when (this) {
        Off -> "Off"
        is On -> "On"
    }
}
