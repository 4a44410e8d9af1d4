/*
 * Contract for anything that supplies an agent's name as a Flow of strings.
 */
package com.fensanix.mobile.model.repository.agents

import kotlinx.coroutines.flow.Flow

interface AgentNameProvider {
    fun getName(): Flow<String>
}
