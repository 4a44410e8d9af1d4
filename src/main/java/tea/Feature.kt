/*
 * Keeps one state in a StateFlow and passes each message through the reducer to get the next state
 * and a set of effects. Every effect is then launched on every installed handler. Handlers send
 * messages back through accept, which closes the loop. Any initializer runs during construction,
 * and its effects run on the default dispatcher.
 */
package tea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Feature is a core of TEA (The Elm Architecture),
 * which used for manage state, reduce messages and execute effects
 */
@Suppress("MaxLineLength")
public class Feature<Message, State, Effect>(
    state: State,
    private val reducer: Reducer<Message, State, Effect>,
    private val name: String = "CORE",
    initializer: ((Feature<Message, State, Effect>) -> Set<Effect>)? = null,
) {

    protected open fun writeDebugLog(message: String, vararg args: Any) {}

    private val effectHandlers: MutableSet<EffectHandler<Effect, Message>> = mutableSetOf()

    private val _state = MutableStateFlow(state)

    /**
     * Runs after the handler set and state exist, so the initializer may install handlers, but its
     * effects reach only the handlers installed by then.
     */
    init {
        initializer
            ?.invoke(this)?.takeIf { it.isNotEmpty() }?.let { initEffects ->
                executeEffects(
                    CoroutineScope(Dispatchers.Default),
                    initEffects,
                )
            }
    }

    public val state: Flow<State> get() = _state

    public fun installEffectHandler(handler: EffectHandler<Effect, Message>) {
        // Keeps one handler per simple class name, so a new instance of the same class replaces
        // the old one.
        removeInstalledHandler(handler)
        effectHandlers.add(handler)
    }

    private fun removeInstalledHandler(handler: EffectHandler<Effect, Message>) {
        effectHandlers.forEach {
            if (it::class.java.simpleName == handler::class.java.simpleName) {
                writeDebugLog("InstallEffectHandler: remove handler before install it")
                effectHandlers.remove(it)
                return
            }
        }
    }

    public fun uninstallEffectHandler(handler: EffectHandler<Effect, Message>) {
        effectHandlers.remove(handler)
    }

    public fun accept(scope: CoroutineScope, message: Message) {
        writeDebugLog("Message: Received message $message")
        // Reduce and update share one lock, so concurrent messages each see the previous result,
        // and effects launch only after the lock is released.
        val effectsToRun = synchronized(_state) {
            val currentState = _state.value
            val (newState, effects) = reducer.reduce(message, currentState)
            writeDebugLog("State: Change state $currentState to $newState, effects = $effects")
            _state.update { newState }
            effects
        }
        executeEffects(scope, effectsToRun)
    }

    private fun executeEffects(
        scope: CoroutineScope,
        effects: Set<Effect>,
    ) {
        // Each handler gets each effect in its own coroutine, so 2 effects and 3 handlers launch 6
        // coroutines in no set order.
        effects.forEach { effect ->
            effectHandlers.forEach { handler ->
                scope.launch {
                    handler.execute(effect, scope, ::accept)
                }
            }
        }
    }

    companion object {
        private const val LOGS_ENABLED = false
    }
}
