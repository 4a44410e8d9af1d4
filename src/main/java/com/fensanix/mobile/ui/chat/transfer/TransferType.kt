/*
 * The transfer target the user picked: nothing, one agent, or one group.
 */
package com.fensanix.mobile.ui.chat.transfer

sealed class TransferType {
    object None : TransferType()
    data class Agent(val agentId: Long) : TransferType()
    data class Group(val groupId: Long) : TransferType()
}
