/*
 * Client data for display, built from a Client pojo. updateConnected and updateReminder return
 * changed copies through the data-class copy and leave the receiver unchanged.
 */
package com.fensanix.mobile.model.business

import com.fensanix.mobile.model.pojo.client.Client
import com.fensanix.mobile.model.pojo.client.Reminder

data class ClientModel(
    val id: Long,
    val name: String?,
    val avatar: String?,
    var visitorId: String? = null,
    var connected: Boolean = true,
    var reminder: Reminder? = null
) {

    fun updateConnected(connected: Boolean) = copy(connected = connected)
    fun updateReminder(reminder: Reminder?) = copy(reminder = reminder)

    companion object {

        // Uses displayName when it is non-null and falls back to name. connected keeps its default
        // of true.
        @JvmStatic
        fun create(client: Client) = ClientModel(
            client.id,
            client.displayName ?: client.name,
            client.avatarUrl,
            client.visitorId,
            reminder = client.reminder
        )
    }
}
