/*
 * Immutable client record with an id and its contacts, which default to an empty list.
 */
package com.fensanix.mobile.ui.chat.input.model

data class Client(
  val id: Long = 0,
  val contacts: List<Contact> = emptyList(),
)
