/*
 * Dialog state holding only a send-permission flag, and data-class equality compares that flag.
 */
package com.fensanix.mobile.ui.chat.input

data class GroupDialog(val canSend: Boolean) : Dialog()
