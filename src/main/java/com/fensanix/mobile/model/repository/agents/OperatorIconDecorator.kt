/*
 * Combines the wrapped provider's names with the latest agent and appends a fixed suffix when
 * isOperator is true; false or null leaves the name unchanged.
 */
package com.fensanix.mobile.model.repository.agents

import com.fensanix.mobile.model.pojo.agent.ApiAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class OperatorIconDecorator(private val agentFlow: Flow<ApiAgent>, agentNameProvider: AgentNameProvider) : AgentNameDecorator(agentNameProvider) {

    override fun getName(): Flow<String> = combine(super.getName(), agentFlow) {name, agent ->
        if(agent.isOperator == true) "$name\u00A0\u2728"
        else name
    }
}
