/*
 * Sealed ChatInputState branch with two stateless singletons, Invited and Transferred.
 */
package com.fensanix.mobile.ui.chat.input

sealed class Inbox : ChatInputState() {
  object Invited : Inbox()
  object Transferred : Inbox()
}
