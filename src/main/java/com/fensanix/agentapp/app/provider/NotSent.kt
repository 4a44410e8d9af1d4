/*
 * Wraps one ChatMessage as the NotSent variant of the sealed MessagesPart type.
 */
package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage

data class NotSent(
    val message: ChatMessage
) : MessagesPart
