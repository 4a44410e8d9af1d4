/*
 * Contract for the client cache: it reads and writes client models, merges server client records,
 * and exposes a separate flow for each client.
 */
package com.fensanix.mobile.model.repository

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.business.ClientModel
import com.fensanix.mobile.model.pojo.client.Client
import com.fensanix.mobile.model.pojo.client.Reminder
import kotlinx.coroutines.flow.Flow

interface ClientsRepository {

    fun getClient(clientId: Long): LiveData<ClientModel?>

    fun putClient(client: ClientModel)

    fun createOrUpdateClient(client: Client?)

    /**
     * This returns the chat-input Client type, not the pojo Client that createOrUpdateClient
     * takes.
     */
    fun flowClient(clientId: Long): Flow<com.fensanix.mobile.ui.chat.input.model.Client?>

    fun updateClientConnected(clientId: Long, connected: Boolean)

    fun updateClientReminder(clientId: Long, reminder: Reminder)

    fun clear()
}
