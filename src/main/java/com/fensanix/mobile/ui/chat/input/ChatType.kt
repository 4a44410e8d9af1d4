/*
 * Sealed set of three singleton chat kinds, and toString maps each one exhaustively to its own
 * name.
 */
package com.fensanix.mobile.ui.chat.input

sealed class ChatType {
  object Client : ChatType()
  object Agent : ChatType()
  object Group : ChatType()

  override fun toString(): String = when (this) {
    is Client -> "Client"
    is Agent -> "Agent"
    is Group -> "Group"
  }
}
