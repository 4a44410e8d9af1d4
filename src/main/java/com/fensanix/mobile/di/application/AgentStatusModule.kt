/*
 * Supplies the agent status reducer and an effect handler built on the injected repository.
 * Neither provider is scoped, so each injection site gets a new instance.
 */
package com.fensanix.mobile.di.application

import com.fensanix.status.domain.AgentStatusEffectHandler
import com.fensanix.status.domain.AgentStatusReducer
import com.fensanix.status.model.AgentStatusRepository
import dagger.Module
import dagger.Provides

@Module
class AgentStatusModule {

    @Provides
    fun provideReducer(): AgentStatusReducer {
        return AgentStatusReducer()
    }

    @Provides
    fun provideEffectHandler(
        agentStatusRepository: AgentStatusRepository
    ): AgentStatusEffectHandler {
        return AgentStatusEffectHandler(agentStatusRepository)
    }
}
