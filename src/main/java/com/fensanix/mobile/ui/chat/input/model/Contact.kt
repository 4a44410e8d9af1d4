/*
 * Immutable pair of site and client ids, and both default to zero.
 */
package com.fensanix.mobile.ui.chat.input.model

data class Contact(
  val siteId: Long = 0,
  val clientId: Long = 0,
)
