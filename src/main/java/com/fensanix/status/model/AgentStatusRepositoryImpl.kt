/*
 * Keeps agent statuses in a local database through the DAO and syncs them with the remote API.
 * Server fetches write the status list into the cache, and other reads come from the DAO. Saving
 * writes the agent's status locally first, then reports it to telemetry and the server. A status
 * id of 0 means "no status" and removes the agent's row. The in-memory feature flags in
 * featureState gate what flowAgentStatus emits.
 */
package com.fensanix.status.model

import android.util.Log

import com.fensanix.status.api.AgentStatusApi
import com.fensanix.status.db.dao.AgentStatusDao
import com.fensanix.status.db.entity.DbAgentStatus
import com.fensanix.status.db.entity.DbStatus
import com.fensanix.status.telemetry.AgentStatusTelemetryEvents

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class AgentStatusRepositoryImpl @Inject constructor(
    private val api: AgentStatusApi,
    private val agentStatusDao: AgentStatusDao,
    private val telemetry: AgentStatusTelemetryEvents,
) : AgentStatusRepository {

    /**
     * Shared by the two enable methods and flowAgentStatus. Both flags start true, so a status is
     * emitted until either flag is turned off.
     */
    private val featureState: MutableStateFlow<AgentStatusFeatureState> = MutableStateFlow(AgentStatusFeatureState())

    override suspend fun getStatusesFromServer(siteId: Long): List<Status> = withContext(Dispatchers.IO) {
        try {
            val newStatuses = api.getStatuses(siteId).statuses
            // A null or empty response leaves the cache untouched, yet still returns an empty list
            // rather than the cached statuses.
            if (!newStatuses.isNullOrEmpty()) {
                agentStatusDao.upsertStatuses(newStatuses.map { DbStatus.from(it) })
            }
            // Returned statuses are sorted by ascending position; the cached copy is stored
            // unsorted.
            newStatuses?.sortedBy { it.position }?.map {
                Status.from(it)
            } ?: emptyList()
        } catch (ex: Exception) {
            // Any failure returns the cached statuses and leaves the cache unchanged.
            getStatuses()
        }
    }

    override suspend fun getStatuses(): List<Status> = withContext(Dispatchers.IO) {
        agentStatusDao.getStatuses().map {
            Status.from(it)
        }
    }

    override suspend fun getAgentStatus(agentId: Long): AgentStatus = withContext(Dispatchers.IO) {
        // A missing agent row yields noStatus, and so does a row whose statusId has no matching
        // status.
        val agentDbStatus = agentStatusDao.getAgentStatus(agentId) ?: return@withContext AgentStatus.noStatus()
        val statusDb = agentStatusDao.getStatus(agentDbStatus.statusId)
        if (statusDb != null) {
            AgentStatus.create(
                id = statusDb.id,
                icon = statusDb.emoji,
                title = statusDb.title,
                comment = agentDbStatus.comment,
                updated = agentDbStatus.updated
            )
        } else {
            AgentStatus.noStatus()
        }
    }

    override suspend fun setAgentStatus(agentId: Long, status: AgentStatus) {
        withContext(Dispatchers.IO) {
            // Id 0 clears the agent's status by deleting the row instead of storing a zero id.
            if (status.id == 0L) {
                agentStatusDao.removeAgentStatus(agentId)
            } else {
                agentStatusDao.setAgentStatus(
                    DbAgentStatus(agentId, status.id, status.comment, status.updated)
                )
            }
        }
    }

    override suspend fun saveAgentStatus(siteId: Long, agentId: Long, status: AgentStatus) {
        // The local write comes before the network call, so the cache holds the new status even
        // when the request fails. Failures are only logged and never rethrown.
        setAgentStatus(agentId, status)

        try {
            // Removal sends an empty map. Otherwise the id and comment go as strings, e.g. id 5 is
            // sent as "5".
            val params: Map<String, String> = if (status.id == 0L) {
                telemetry.removeAgentStatus()
                emptyMap()
            } else {
                telemetry.setAgentStatus(status.title, status.comment)
                mapOf(
                    "agent_status_id" to status.id.toString(),
                    "comment" to status.comment
                )
            }
            api.setAgentStatus(siteId, agentId, params)
        } catch (ex: Exception) {
            Log.e("TEST-AS", "error", ex)
        }
    }

    // The status is shown only while both feature flags are enabled
    override fun flowAgentStatus(agentId: Long): Flow<AgentStatus> = flow {
        combine(
            featureState,
            agentStatusDao.flowAgentStatus(agentId)
        ) { features, agentDbStatus ->
            if (!features.enableServiceZone || !features.enableAppSettings) {
                AgentStatus.noStatus()
            } else if (agentDbStatus == null) {
                AgentStatus.noStatus()
            } else {
                // The status row is read on each emission of the agent row. A later change to only
                // the status table does not trigger a new value.
                val statusDb = agentStatusDao.getStatus(agentDbStatus.statusId)
                if (statusDb != null) {
                    AgentStatus.create(
                        id = statusDb.id,
                        icon = statusDb.emoji,
                        title = statusDb.title,
                        comment = agentDbStatus.comment,
                        updated = agentDbStatus.updated
                    )
                } else {
                    AgentStatus.noStatus()
                }
            }
        }.collect {
            emit(it)
        }
    }

    override fun enableAgentStatusSZ(enabled: Boolean) {
        // update applies the copy atomically, so toggling the two flags concurrently cannot lose
        // either change.
        featureState.update { current -> current.copy(enableServiceZone = enabled) }
    }

    override fun enableAgentStatusAS(enabled: Boolean) {
        featureState.update { current -> current.copy(enableAppSettings = enabled) }
    }

    override suspend fun clear() {
        // Drops the cached data only; the feature flags keep their current values.
        agentStatusDao.dropAll()
    }

    internal data class AgentStatusFeatureState(
        val enableServiceZone: Boolean = true,
        val enableAppSettings: Boolean = true
    )
}
