/*
 * Holds state in a MutableStateFlow and advances it by passing each message to the reducer. Each
 * returned effect is launched in its own coroutine in the given scope, and the effect handler
 * sends its messages back through accept. Initial effects start during construction.
 */
package com.fensanix.core.tea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Deprecated("User module :common:core")
open class Feature<Msg, State, Effect>(
    initialState: State,
    initialEffects: Set<Effect>,
    private val reducer: Reducer<Msg, State, Effect>,
    private val effectHandler: EffectHandler<Msg, Effect>,
    private val scope: CoroutineScope
) {

    protected open val logTag: String = "CORE"
    protected open fun logsEnabled(): Boolean = false

    protected val internalState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val state: Flow<State>
        get() = internalState


    init {
        // Runs after internalState is assigned, so an effect that calls accept back already finds
        // a state to read.
        executeEffects(initialEffects)
    }

    fun accept(msg: Msg) {
        if (logsEnabled()) Timber.tag(logTag).d("Message: Received message $msg")
        while (true) {
            val currentState = internalState.value
            val (newState, effects) = reducer.reduce(msg, currentState)
            // Another accept may have changed the state since it was read; the loop then reduces
            // again on the fresh state, so the reducer can run more than once for one message, and
            // only the winning result's effects launch.
            if (!internalState.compareAndSet(currentState, newState)) continue
            if (logsEnabled()) Timber.tag(logTag).d("State: Change state $currentState to $newState, effects = $effects")
            executeEffects(effects)
            return
        }
    }

    private fun executeEffects(effects: Set<Effect>) {
        effects.forEach { effect ->
            scope.launch { effectHandler.execute(effect, ::accept) }
        }
    }
}
