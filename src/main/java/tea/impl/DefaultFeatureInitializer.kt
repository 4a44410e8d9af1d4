package tea.impl

import tea.EffectHandler
import tea.Feature

/**
 * Default implementation of a feature initializer. It returns a predefined set of [effects] and installs
 * every [handler] into each initialized feature.
 */
class DefaultFeatureInitializer<Message, State, Effect>(
    private val effects: Set<Effect>,
    vararg handler: EffectHandler<Effect, Message>
) {

    /**
     * The vararg is copied into a list once, so every call installs the same handlers.
     */
    private val effectHandlers = handler.toList()

    /**
     * Each call installs every handler again and returns the same effects set.
     */
    fun initialize(feature: Feature<Message, State, Effect>): Set<Effect> {
        effectHandlers.forEach {
            feature.installEffectHandler(it)
        }
        return effects
    }
}
