package com.fensanix.agentapp.app.provider

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage

/**
 * A local message on its way to the server. It is matched by its synchId until
 * updateSendingStatus turns it into Sent or NotSent.
 */
data class Sending(
    val message: ChatMessage
) : MessagesPart
