/*
 * Turns a flow of ApiAgent profiles into a flow of names, emitting each profile's displayName in
 * turn.
 */
package com.fensanix.mobile.model.repository.agents

import com.fensanix.mobile.model.pojo.agent.ApiAgent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OperatorNameProvider(private val profile: Flow<ApiAgent>) : AgentNameProvider {

    override fun getName(): Flow<String> = profile.map { operator -> operator.displayName }

}
