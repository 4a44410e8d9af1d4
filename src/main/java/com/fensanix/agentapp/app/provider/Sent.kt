/*
 * Wraps one ChatMessage as the Sent variant; equality compares only the message.
 */
package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage

data class Sent(
    val message: ChatMessage
) : MessagesPart
