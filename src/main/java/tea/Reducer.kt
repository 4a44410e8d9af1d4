/*
 * Maps a message and the current state to the next state plus the effects to run.
 */
package tea

public interface Reducer<Message, State, Effect> {
    public fun reduce(message: Message, state: State): Pair<State, Set<Effect>>
}
