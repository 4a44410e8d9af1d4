/*
 * Contract for loading agent groups, transferring a chat to an agent or a group, and looking up a
 * group's name; network calls return LiveData of Resource.
 */
package com.fensanix.mobile.model.repository.groups

import androidx.lifecycle.LiveData
import com.fensanix.mobile.model.pojo.group.ApiGroup
import com.fensanix.mobile.network.resource.Resource

interface GroupsRepository {

    fun loadGroups(): LiveData<Resource<List<ApiGroup>>>

    fun transferToAgent(
        chatId: Long,
        clientId: Long,
        agentId: Long,
        assignToClient: Boolean,
        comment: String
    ): LiveData<Resource<Boolean>>

    fun transferToGroup(
        chatId: Long,
        clientId: Long,
        agentId: Long,
        comment: String
    ): LiveData<Resource<Boolean>>

    fun getGroupName(groupId: Long): String

}
