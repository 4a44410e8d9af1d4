/*
 * Binds the injected reducer and effect handler into one singleton Feature that starts in
 * AgentStatusState.Initial, launches no startup effects and runs in the injected coroutine scope.
 */
package com.fensanix.status.domain

import com.fensanix.core.tea.Feature
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
class AgentStatusCore @Inject constructor(
    reducer: AgentStatusReducer,
    effectHandler: AgentStatusEffectHandler,
    scope: CoroutineScope
) : Feature<AgentStatusMessage, AgentStatusState, AgentStatusEffect>(
    initialState = AgentStatusState.Initial,
    initialEffects = emptySet(),
    reducer = reducer,
    effectHandler = effectHandler,
    scope = scope
)
