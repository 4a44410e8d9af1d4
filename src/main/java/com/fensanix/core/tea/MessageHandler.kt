/*
 * Handles the messages that isFor accepts, returning the next state and effects.
 */
package com.fensanix.core.tea

@Deprecated("User module :common:core")
interface MessageHandler<Message, State, Effect> {
    fun isFor(message: Message): Boolean

    fun handleMessage(message: Message, state: State): Pair<State, Set<Effect>>
}
