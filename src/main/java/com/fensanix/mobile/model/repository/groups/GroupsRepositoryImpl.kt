/*
 * Wraps chat-group network calls in NetworkResource pipelines and exposes them as LiveData. Group
 * names learned from loadGroups are kept in a local map, and getGroupName answers from that map
 * without a network call. That means getGroupName returns an empty string for any id until a
 * successful loadGroups has listed that group. The two transfer calls send a body over the
 * WebSocket API, using the application's uuid and the signed-in site id. Each transfer maps any
 * handled response to true.
 */
package com.fensanix.mobile.model.repository.groups

import androidx.lifecycle.LiveData
import async.Schedulers
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.model.pojo.group.ApiGroup
import com.fensanix.mobile.model.pojo.transfer.TransferToAgentBody
import com.fensanix.mobile.model.pojo.transfer.TransferToGroupBody
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.ChatsApi
import com.fensanix.mobile.network.api.WsApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import javax.inject.Inject

class GroupsRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val api: ChatsApi,
    private val wsApi: WsApi,
    private val authRepository: AuthRepository
) : GroupsRepository {

    /**
     * Written only by loadGroups and read by getGroupName; entries are overwritten, never removed.
     */
    private val groupNameCache = HashMap<Long, String>()

    override fun loadGroups(): LiveData<Resource<List<ApiGroup>>> {
        return NetworkResource.Builder(schedulers)
            .createCall { api.getGroups(authRepository.siteId) }
            .handleResponse {
                // A response that is not ok yields an empty list and leaves the name map
                // unchanged.
                if (it.isOk) {
                    val groups = it.groups
                    groups.forEach { group ->
                        groupNameCache[group.id] = group.name
                    }
                    groups
                } else {
                    emptyList()
                }
            }
            .build()
            .asLiveData()
    }

    override fun transferToAgent(
        chatId: Long,
        clientId: Long,
        agentId: Long,
        assignToClient: Boolean,
        comment: String
    ): LiveData<Resource<Boolean>> = NetworkResource.Builder(schedulers)
        .createCall {
            // The uuid is read when the call runs, not when transferToAgent is invoked.
            val uuid = JivoApplication.get().uuid
            wsApi.transferToAgent(
                uuid, authRepository.siteId,
                TransferToAgentBody(
                    chatId,
                    clientId,
                    agentId,
                    comment,
                    false,
                    if (assignToClient) 1 else 0 // it is not a boolean
                )
            )
        }
        .handleResponse { true }
        .build()
        .asLiveData()

    override fun transferToGroup(
        chatId: Long,
        clientId: Long,
        agentId: Long,
        comment: String
    ): LiveData<Resource<Boolean>> = NetworkResource.Builder(schedulers)
        .createCall {
            val uuid = JivoApplication.get().uuid
            // The agentId parameter is sent as the third field of the group transfer body.
            wsApi.transferToGroup(
                uuid, authRepository.siteId,
                TransferToGroupBody(
                    chatId,
                    clientId,
                    agentId,
                    comment
                )
            )
        }
        .handleResponse { true }
        .build()
        .asLiveData()

    override fun getGroupName(groupId: Long): String {
        return groupNameCache[groupId] ?: ""
    }

}
