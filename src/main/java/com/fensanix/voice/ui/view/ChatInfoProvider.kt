/*
 * Supplies a client identifier and a chat identifier, both as Long.
 */
package com.fensanix.voice.ui.view

interface ChatInfoProvider {
    val clientId: Long
    val chatId: Long
}
