/*
 * Maps a message and the current state to a new state and effects.
 */
package com.fensanix.core.tea

@Deprecated("User module :common:core")
interface Reducer<Msg, State, Effect> {
    fun reduce(msg: Msg, state: State): Pair<State, Set<Effect>>
}
