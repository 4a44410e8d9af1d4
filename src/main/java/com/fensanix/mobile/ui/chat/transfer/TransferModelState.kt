/*
 * Immutable agent and group lists loaded for the transfer screen; both are empty by default.
 */
package com.fensanix.mobile.ui.chat.transfer

import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.pojo.group.ApiGroup

data class TransferModelState(
    val agents: List<DbAgent> = emptyList(),
    val groups: List<ApiGroup> = emptyList()
)
