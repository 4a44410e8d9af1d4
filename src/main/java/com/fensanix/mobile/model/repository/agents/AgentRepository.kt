/*
 * Declares agent data access: loads that report progress through Resource LiveData, observable id
 * lists for pickers and mentions, direct synchronous lookups, and update methods fed by socket
 * messages, settings and profile data.
 */
package com.fensanix.mobile.model.repository.agents

import androidx.lifecycle.LiveData
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.pojo.socket.messages.LoginOkMessage
import com.fensanix.mobile.model.pojo.socket.messages.PresenceMessage
import com.fensanix.mobile.model.pojo.socket.messages.ResumeOkMessage
import com.fensanix.mobile.model.pojo.socket.messages.UpdateRmoContextMessage
import com.fensanix.mobile.model.pojo.socket.params.AgentsUpdatedParams
import com.fensanix.mobile.model.pojo.socket.params.WorkTimeParams
import com.fensanix.mobile.network.resource.Resource

interface AgentRepository {
    /**
     * The result is wrapped in a Resource, so callers can follow loading and error states as well
     * as the Int value.
     */
    fun loadAgents(): LiveData<Resource<Int>>
    fun loadAgent(agentId: Long): LiveData<Resource<DbAgent>>

    /**
     * Sync variants return plain values rather than LiveData; tag and name are non-null, while the
     * avatar may be null.
     */
    fun getAgentTagSync(agentId: Long): String
    fun getAgentAvatarSync(agentId: Long): String?
    fun getAgentNameSync(agentId: Long): String
    fun getAgent(agentId: Long): LiveData<DbAgent>
    /**
     * Most queries return agent ids rather than entities, and getAgent turns one id into
     * observable DbAgent data.
     */
    fun getAgents(): LiveData<List<Long>>
    fun getAttendees(ids: List<Long>): LiveData<List<Long>>
    fun getAgentsForMention(): LiveData<List<Long>>
    fun searchAgentsForMention(query: String): LiveData<List<Long>>
    fun getAgentsForGroup(agents: List<Long>): LiveData<List<DbAgent>>
    fun getAgentsToInvite(attendees: List<Long>): LiveData<List<Long>>
    fun getAgentsToInvite(name: String, attendees: List<Long>): LiveData<List<Long>>
    fun getAgentsToTransfer(attendees: List<Long>): LiveData<List<DbAgent>>
    /**
     * The nullable return means a mention may map to no id.
     */
    fun mapMentionToId(mention: String): String?
    fun getAgentsByName(name: String): LiveData<List<Long>>

    /**
     * Each update method takes one socket message or params type, or an ApiAgent from settings or
     * the profile.
     */
    fun updateFromPresence(message: PresenceMessage)
    fun updateFromAgentsUpdated(params: AgentsUpdatedParams)
    fun updateFromWorkTime(params: WorkTimeParams)
    fun updateAgentFromSettings(agent: ApiAgent)
    fun updateFromRmoContext(message: UpdateRmoContextMessage)
    fun updateProfileInfo(info: ApiAgent)
    fun updateFromLoginOk(message: LoginOkMessage)
    fun updateFromResumeOk(message: ResumeOkMessage)
    fun deleteAgent(agentId: Long)
    fun updateAgent(agentId: Long)

    fun logout()
}
