/*
 * Client dialog state whose defaults are zero ids, empty text and sending disabled.
 */
package com.fensanix.mobile.ui.chat.input

data class MessageClientDialog(
  val chatId: Long = 0,
  val userId: Long = 0,
  val text: CharSequence = "",
  val canSend: Boolean = false,
) : ClientDialog()
