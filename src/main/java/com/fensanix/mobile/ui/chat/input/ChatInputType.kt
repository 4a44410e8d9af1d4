/*
 * Deprecated sealed set of five singleton input kinds, whose toString returns the runtime simple
 * class name, such as "Sms".
 */
package com.fensanix.mobile.ui.chat.input

@Deprecated("")
sealed class ChatInputType {
  object WhatsApp : ChatInputType()
  object Email : ChatInputType()
  object Sms : ChatInputType()
  object Message : ChatInputType()
  object Comment : ChatInputType()

  override fun toString(): String {
    return this.javaClass.simpleName
  }
}
