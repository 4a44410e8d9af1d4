/*
 * Turns api_request socket messages into status changes: process casts the params to the
 * ApiRequestParams type that createType names, then branches on their name. A status update is
 * written to AgentStatusRepository on a background coroutine, and an absent status is stored as
 * noStatus. A change of the feature switch goes to AgentStatusCore as a ServiceZone state. A
 * message missing the data block, or missing the key its branch needs, is dropped without logging.
 */
package com.fensanix.mobile.network.socket.delegates

import android.content.Context
import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.SocketMessage
import com.fensanix.mobile.model.pojo.socket.params.ApiRequestParams
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import com.fensanix.status.domain.AgentStatusCore
import com.fensanix.status.domain.AgentStatusMessage
import com.fensanix.status.model.AgentStatus
import com.fensanix.status.model.AgentStatusRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * Handles the api_request method. Its name tells what changed on the server; agent status
 * changes go to the status storage and the status feature, other names are only logged.
 */
class ApiRequestDelegate @Inject constructor(
        schedulers: Schedulers,
        private val appContext: Context,
        private val agentStatusRepository: AgentStatusRepository,
        private val agentStatusCore: AgentStatusCore
) : SocketMessageDelegate<SocketMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<ApiRequestParams>() {}.type

    override fun process(message: SocketMessage) {
        val params = message.params as ApiRequestParams
        val data = params.data
        when (params.name) {
            ApiRequestParams.AGENT_STATUS_UPDATED -> {
                // Without an agent id the update has no target, so nothing is written.
                val agentId = data?.agentId ?: return
                val status = data.agentStatus
                // The scope has no parent job, so process returns at once and the write is not
                // cancelled with any lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    // No status means it was removed.
                    agentStatusRepository.setAgentStatus(
                        agentId,
                        status?.let { AgentStatus.create(it.id, it.emoji, it.title, it.comment.orEmpty(), it.updated) } ?: AgentStatus.noStatus()
                    )
                }
            }
            ApiRequestParams.AGENT_STATUS_ACTIVE_UPDATED -> {
                // The switch arrives as a number and only 1 turns it on: 0, 2 or any other value
                // all give ServiceZone(false).
                val enabled = data?.enableAgentStatus ?: return
                agentStatusCore.accept(AgentStatusMessage.FeatureState.ServiceZone(enabled == 1L))
            }
            else -> Timber.i("Api request \"${params.name}\" in ${appContext.packageName}")
        }
    }
}
