/*
 * Runs one effect, passing the messages it produces to the consumer.
 */
package com.fensanix.core.tea

@Deprecated("User module :common:core")
interface EffectHandler<Msg, Effect> {
    suspend fun execute(effect: Effect, consumer: (Msg) -> Unit)
}
