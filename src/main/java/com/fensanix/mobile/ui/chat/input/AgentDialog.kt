/*
 * A dialog variant that carries whether the agent may send messages.
 */
package com.fensanix.mobile.ui.chat.input

data class AgentDialog(
    val canSend: Boolean
) : Dialog()
