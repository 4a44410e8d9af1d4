package com.fensanix.mobile.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fensanix.agentapp.app.interfaces.model.client.UserState
import com.fensanix.mobile.model.pojo.agent.ApiAgent

/**
 * One row per agent of the site. Column names follow the `agent` table of the migrations.
 */
@Entity(tableName = "agent")
data class DbAgent(
    @PrimaryKey
    val id: Long,
    val name: String,
    val description: String,
    val avatar: String,
    val phone: String,
    val email: String,
    @ColumnInfo(name = "email_verified")
    val emailVerified: Boolean,
    /** Local agent state id: 0 offline, 1 online, 2 away (see [UserState]). */
    @ColumnInfo(name = "agent_state")
    val agentState: Int,
    /** 0 means the agent is outside working hours. */
    @ColumnInfo(name = "work_state")
    val workState: Int,
    @ColumnInfo(name = "call_state")
    val onCall: Boolean,
    @ColumnInfo(name = "is_admin")
    val isAdmin: Boolean,
    @ColumnInfo(name = "session_id")
    val sessionId: String,
    val deleted: Boolean,
    @ColumnInfo(name = "is_operator")
    val isOperator: Boolean
) {

    /**
     * Status icon code shown in agent lists: 0 online, 1 on a call, 2 on a call while away,
     * 3 online outside working hours, 4 away, 5 away outside working hours, 6 offline.
     */
    val state: Int
        get() {
            val working = workState != 0
            return when (agentState) {
                UserState.ONLINE.id -> if (onCall) 1 else if (working) 0 else 3
                UserState.AWAY.id -> if (onCall) 2 else if (working) 4 else 5
                else -> 6
            }
        }

    companion object {
        /**
         * Unknown server state ids are stored as offline.
         */
        @JvmStatic
        fun mapAgentStateId(agentStateId: Int): Int = UserState.forId(agentStateId).id

        /**
         * agentPhone wins over phone when it is not blank. Missing strings are stored as "".
         */
        @JvmStatic
        fun create(agent: ApiAgent) = DbAgent(
            id = agent.agentId,
            name = agent.displayName,
            description = agent.title ?: "",
            avatar = agent.avatarUrl ?: "",
            phone = (if (!agent.agentPhone.isNullOrBlank()) agent.agentPhone else agent.phone) ?: "",
            email = agent.email ?: "",
            emailVerified = agent.emailVerified,
            agentState = mapAgentStateId(agent.agentStateId),
            workState = agent.workState ?: 0,
            onCall = agent.rmoState?.onCall ?: false,
            isAdmin = agent.isAdmin,
            sessionId = agent.agentSessionId ?: "",
            deleted = false,
            isOperator = agent.isOperator ?: false
        )
    }
}
