/*
 * The sealed root for chat input state, with no subtypes declared in its body.
 */
package com.fensanix.mobile.ui.chat.input

sealed class ChatInputState {

}
