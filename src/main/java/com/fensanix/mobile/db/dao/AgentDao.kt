package com.fensanix.mobile.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fensanix.mobile.db.entities.DbAgent

/**
 * Agents of the site. Lists for the screens skip agents marked as deleted and are ordered by
 * name. Calls without LiveData block, so callers run them off the main thread.
 */
@Dao
interface AgentDao {

    @Query("SELECT * FROM agent")
    fun getAgentsSync(): List<DbAgent>

    @Query("SELECT * FROM agent WHERE id = :agentId")
    fun getAgent(agentId: Long): LiveData<DbAgent>

    @Query("SELECT * FROM agent WHERE id = :agentId")
    fun getAgentSync(agentId: Long): DbAgent?

    @Query("SELECT COUNT(*) FROM agent WHERE deleted = 0")
    fun getAgentsCount(): LiveData<Int>

    /**
     * Ids of the team, the signed-in agent first.
     */
    @Query("SELECT id FROM agent WHERE deleted = 0 ORDER BY id = :myAgentId DESC, name COLLATE NOCASE")
    fun getAgents(myAgentId: Long): LiveData<List<Long>>

    /**
     * name is a LIKE pattern.
     */
    @Query("SELECT id FROM agent WHERE deleted = 0 AND name LIKE :name ORDER BY name COLLATE NOCASE")
    fun getAgentsByName(name: String): LiveData<List<Long>>

    /**
     * The given ids ordered by name.
     */
    @Query("SELECT id FROM agent WHERE id IN (:ids) ORDER BY name COLLATE NOCASE")
    fun sortAgents(ids: List<Long>): LiveData<List<Long>>

    @Query("SELECT id FROM agent WHERE deleted = 0 AND id NOT IN (:attendees) ORDER BY name COLLATE NOCASE")
    fun getAgentsToInvite(attendees: List<Long>): LiveData<List<Long>>

    /**
     * name is a LIKE pattern.
     */
    @Query("SELECT id FROM agent WHERE deleted = 0 AND name LIKE :name AND id NOT IN (:attendees) ORDER BY name COLLATE NOCASE")
    fun getAgentsToInvite(name: String, attendees: List<Long>): LiveData<List<Long>>

    @Query("SELECT id FROM agent WHERE deleted = 0 ORDER BY name COLLATE NOCASE")
    fun getAgentsForMention(): LiveData<List<Long>>

    /**
     * query is a LIKE pattern, matched against the name and the email.
     */
    @Query("SELECT id FROM agent WHERE deleted = 0 AND (name LIKE :query OR email LIKE :query) ORDER BY name COLLATE NOCASE")
    fun searchAgentsForMention(query: String): LiveData<List<Long>>

    /**
     * Agents who are not in the chat yet.
     */
    @Query("SELECT * FROM agent WHERE deleted = 0 AND id NOT IN (:attendees) ORDER BY name COLLATE NOCASE")
    fun getAgentsToTransfer(attendees: List<Long>): LiveData<List<DbAgent>>

    @Query("SELECT * FROM agent WHERE deleted = 0 AND id IN (:agents) ORDER BY name COLLATE NOCASE")
    fun getAgentsForGroup(agents: List<Long>): LiveData<List<DbAgent>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(agent: DbAgent)

    @Update
    fun update(agent: DbAgent)

    @Query("UPDATE agent SET deleted = 1 WHERE id = :agentId")
    fun markAgentAsDeleted(agentId: Long)

    /**
     * Removes every agent whose id is not in the list.
     */
    @Query("DELETE FROM agent WHERE id NOT IN (:excludeAgents)")
    fun deleteAgents(excludeAgents: List<Long>)

    @Query("DELETE FROM agent")
    fun deleteAllAgents()
}
