/*
 * Runs one effect in the given scope and passes any resulting messages to the consumer.
 */
package tea

import kotlinx.coroutines.CoroutineScope

public interface EffectHandler<Effect, Message> {
    public suspend fun execute(effect: Effect, scope: CoroutineScope, consumer: (CoroutineScope, Message) -> Unit)
}
