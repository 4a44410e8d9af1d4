/*
 * Sealed ChatInputState branch under which ClientDialog and GroupDialog sit.
 */
package com.fensanix.mobile.ui.chat.input

sealed class Dialog : ChatInputState()
