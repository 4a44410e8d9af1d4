/*
 * Room row holding one agent's chosen status; agentId is the key, so each agent has one row.
 */
package com.fensanix.status.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "agent_status")
data class DbAgentStatus(
    @PrimaryKey(autoGenerate = false)
    val agentId: Long,
    val statusId: Long,
    val comment: String,
    val updated: Long,
)
