/*
 * Base decorator for AgentNameProvider that passes the wrapped provider's name flow through
 * unchanged, for subclasses to build on.
 */
package com.fensanix.mobile.model.repository.agents

import kotlinx.coroutines.flow.Flow

open class AgentNameDecorator(private val nameProvider: AgentNameProvider) : AgentNameProvider {
    override fun getName(): Flow<String> = nameProvider.getName()
}
