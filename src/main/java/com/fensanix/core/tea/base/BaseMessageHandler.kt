/*
 * Lets a subclass handle one message subtype T: handleMessage casts the message to T without a
 * check, so callers must pass only T instances.
 */
package com.fensanix.core.tea.base

import com.fensanix.core.tea.MessageHandler

@Deprecated("User module :common:core")
abstract class BaseMessageHandler<Message, T : Message, State, Effect> :
    MessageHandler<Message, State, Effect> {
    override fun handleMessage(message: Message, state: State): Pair<State, Set<Effect>> {
        return handle(message as T, state)
    }

    abstract fun handle(message: T, state: State): Pair<State, Set<Effect>>
}
