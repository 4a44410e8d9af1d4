/*
 * Room access for two tables: a catalogue of statuses and one current-status row per agent.
 * Statuses are written in bulk by inserting with conflicts ignored and then updating only the rows
 * that collided. An agent's status is set by reading it first and then choosing insert or update.
 * flowAgentStatus emits the agent's row again whenever Room sees the table change. dropAll empties
 * both tables.
 */
package com.fensanix.status.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fensanix.status.db.entity.DbAgentStatus
import com.fensanix.status.db.entity.DbStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface AgentStatusDao {

    @Query("SELECT * FROM status")
    suspend fun getStatuses(): List<DbStatus>

    @Query("SELECT * FROM status WHERE id = :statusId")
    suspend fun getStatus(statusId: Long): DbStatus?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertStatuses(statuses: List<DbStatus>): List<Long>

    @Update
    suspend fun updateStatuses(statuses: List<DbStatus>)

    // Rows that could not be inserted (negative row id) already exist and are updated instead.
    suspend fun upsertStatuses(statuses: List<DbStatus>) {
        // Room returns one row id per input in the same order, with -1 for ignored rows, so the
        // index maps back to the entity; ids [5, -1] update only statuses[1].
        insertStatuses(statuses)
            .mapIndexed { index: Int, insertId: Long ->
                if (insertId < 0) statuses[index] else null
            }
            .filterNotNull()
            .takeIf { it.isNotEmpty() }
            ?.let { updateStatuses(it) }
    }

    @Query("DELETE FROM status")
    suspend fun dropStatuses()

    @Query("SELECT * FROM agent_status WHERE agentId IS :agentId")
    suspend fun getAgentStatus(agentId: Long): DbAgentStatus?

    @Query("SELECT * FROM agent_status WHERE agentId IS :agentId")
    fun flowAgentStatus(agentId: Long): Flow<DbAgentStatus>

    /**
     * ABORT makes a duplicate agentId throw instead of silently skipping the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAgentStatus(agentStatus: DbAgentStatus): Long

    @Update
    suspend fun updateAgentStatus(agentStatus: DbAgentStatus)

    suspend fun setAgentStatus(agentStatus: DbAgentStatus) {
        // The existing row decides the path; an update replaces every column matched by agentId.
        if (getAgentStatus(agentStatus.agentId) == null) {
            insertAgentStatus(agentStatus)
        } else {
            updateAgentStatus(agentStatus)
        }
    }

    @Query("DELETE FROM agent_status WHERE agentId IS :agentId")
    suspend fun removeAgentStatus(agentId: Long)

    @Query("DELETE FROM agent_status")
    suspend fun dropAgentsStatuses()

    /**
     * Agent rows are deleted first, then statuses, as two separate statements.
     */
    suspend fun dropAll() {
        dropAgentsStatuses()
        dropStatuses()
    }
}
