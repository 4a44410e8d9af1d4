/*
 * Immutable input for the transfer screen, defaulting to empty text, zero ids, no agents and
 * TransferType.None.
 */
package com.fensanix.mobile.ui.chat.transfer

data class TransferInputState(
    val searchQuery: String = "",
    val chatId: Long = 0L,
    val clientId: Long = 0L,
    val agents: List<Long> = emptyList(),
    val selected: TransferType = TransferType.None
)
