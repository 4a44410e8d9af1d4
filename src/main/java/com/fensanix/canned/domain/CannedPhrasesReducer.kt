/*
 * Turns each message and the current state into a new state plus a set of effects for something
 * else to run, and never performs side effects itself. In Initial, CheckFeature and CheckVersion
 * store the feature flag and ids, and either one may request a version check; SetReady then moves
 * to Ready. Typing moves between Ready, Searching and Found, and Found is accepted only when its
 * signature matches the pending search. siteId, agentId and featureIsOn carry through each
 * transition except Logout, which resets to a fresh Initial.
 */
package com.fensanix.canned.domain

import com.fensanix.canned.SettingsChecker
import com.fensanix.canned.utils.getPhraseSignature
import com.fensanix.core.tea.Reducer

class CannedPhrasesReducer(
    private val settingsChecker: SettingsChecker
) : Reducer<CannedPhrasesMessage, CannedPhrasesState, CannedPhrasesEffect> {

    override fun reduce(
        msg: CannedPhrasesMessage,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // The when is exhaustive over the sealed message type, so no else branch is needed.
        return when (msg) {
            is CannedPhrasesMessage.CheckFeature -> checkFeatures(msg, state)
            is CannedPhrasesMessage.CheckVersion -> checkVersion(msg, state)
            is CannedPhrasesMessage.SetReady -> setReady(msg, state)
            // From any state, Select drops any search text or results and returns to Ready,
            // keeping the ids and the flag.
            CannedPhrasesMessage.Select -> Pair(
                CannedPhrasesState.Ready(state.siteId, state.agentId, state.featureIsOn),
                emptySet()
            )
            is CannedPhrasesMessage.ChangeInput -> onInputChanged(msg, state)
            is CannedPhrasesMessage.Found -> onFoundPhrases(msg, state)
            is CannedPhrasesMessage.Send -> onSend(msg, state)
            is CannedPhrasesMessage.RemovePhrase -> onRemovedPhrase(msg, state)
            // The Logout effect takes its ids from the old state before that state is replaced by
            // a default Initial, so the effect still names the site and agent.
            CannedPhrasesMessage.Logout -> Pair(
                CannedPhrasesState.Initial(),
                setOf(
                    CannedPhrasesEffect.Logout(state.siteId, state.agentId)
                )
            )
        }
    }

    private fun checkFeatures(
        msg: CannedPhrasesMessage.CheckFeature,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // The flag is on only if the set contains the FEATURE string; an empty set turns it off.
        val isOn = msg.features.contains(FEATURE)
        // Every state kind takes the new flag, but only Initial may request a version check; later
        // states just record it.
        return when (state) {
            is CannedPhrasesState.Initial -> Pair(
                state.copy(featureIsOn = isOn),
                if (isOn && state.siteId > 0 && state.agentId > 0) {
                    setOf(CannedPhrasesEffect.CheckVersion(state.siteId, state.agentId))
                } else {
                    emptySet()
                }
            )
            is CannedPhrasesState.Found -> Pair(
                state.copy(featureIsOn = isOn),
                emptySet<CannedPhrasesEffect>()
            )
            is CannedPhrasesState.Ready -> Pair(
                state.copy(featureIsOn = isOn),
                emptySet<CannedPhrasesEffect>()
            )
            is CannedPhrasesState.Searching -> Pair(
                state.copy(featureIsOn = isOn),
                emptySet<CannedPhrasesEffect>()
            )
        }
    }

    private fun checkVersion(msg: CannedPhrasesMessage.CheckVersion, state: CannedPhrasesState):
            Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // Ids are accepted only in Initial; elsewhere the message is ignored. Unlike
        // checkFeatures, this does not test that the ids are positive, so once the flag is on,
        // whichever of the two messages comes second requests the check.
        return if (state is CannedPhrasesState.Initial) {
            Pair(
                state.copy(siteId = msg.siteId, agentId = msg.agentId),
                if (state.featureIsOn) {
                    setOf(CannedPhrasesEffect.CheckVersion(msg.siteId, msg.agentId))
                } else {
                    emptySet()
                }
            )
        } else {
            Pair(state, emptySet())
        }
    }

    private fun setReady(
        msg: CannedPhrasesMessage.SetReady,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // SetReady uses the message's ids rather than those stored by CheckVersion; outside
        // Initial it is ignored.
        return if (state is CannedPhrasesState.Initial) {
            Pair(
                CannedPhrasesState.Ready(msg.siteId, msg.agentId, state.featureIsOn),
                emptySet()
            )
        } else {
            Pair(state, emptySet())
        }
    }

    private fun onInputChanged(
        msg: CannedPhrasesMessage.ChangeInput,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // A search starts only when the signature is longer than two characters, the settings
        // switch reports on and the flag is set; otherwise the input falls back to Ready and drops
        // any results.
        val signature = msg.text.getPhraseSignature()
        return if (signature.length > 2 &&
            settingsChecker.isSwitchedOn() &&
            state.featureIsOn
        ) {
            // Earlier results stay visible while a new search runs. From Searching, its
            // previousPhrases carry over; from Found, its current phrases carry over; otherwise
            // the list is empty.
            val previous = when (state) {
                is CannedPhrasesState.Searching -> state.previousPhrases
                is CannedPhrasesState.Found -> state.phrases
                else -> emptyList()
            }
            // Searching keeps the raw text and the signature, and a later Found must match that
            // signature.
            Pair(
                CannedPhrasesState.Searching(
                    msg.text,
                    signature,
                    previous,
                    state.siteId,
                    state.agentId,
                    state.featureIsOn
                ),
                setOf(CannedPhrasesEffect.Search(state.siteId, state.agentId, signature))
            )
        } else {
            Pair(
                CannedPhrasesState.Ready(state.siteId, state.agentId, state.featureIsOn),
                emptySet()
            )
        }
    }

    private fun onFoundPhrases(
        msg: CannedPhrasesMessage.Found,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // Results apply only while searching and only for the same signature. A late reply for an
        // earlier signature, e.g. abcd arriving after the search moved to abcde, is dropped.
        val newState = if (state is CannedPhrasesState.Searching &&
            state.signature == msg.signature
        ) {
            CannedPhrasesState.Found(
                msg.signature,
                msg.phrases,
                state.siteId,
                state.agentId,
                state.featureIsOn
            )
        } else {
            state
        }
        return Pair(newState, emptySet())
    }

    private fun onSend(
        msg: CannedPhrasesMessage.Send,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // Sending always resets to Ready and always emits Send; Upload is added only when the flag
        // is on.
        return Pair(
            CannedPhrasesState.Ready(state.siteId, state.agentId, state.featureIsOn),
            if (state.featureIsOn) {
                setOf(
                    CannedPhrasesEffect.Send(state.siteId, state.agentId, msg.message),
                    CannedPhrasesEffect.Upload(state.siteId, state.agentId)
                )
            } else {
                setOf(CannedPhrasesEffect.Send(state.siteId, state.agentId, msg.message))
            }
        )
    }

    private fun onRemovedPhrase(
        msg: CannedPhrasesMessage.RemovePhrase,
        state: CannedPhrasesState
    ): Pair<CannedPhrasesState, Set<CannedPhrasesEffect>> {
        // Only Found filters its list locally, removing every phrase with that id; the
        // RemovePhrase effect is emitted in every state.
        val newState = if (state is CannedPhrasesState.Found) {
            state.copy(phrases = state.phrases.filter { it.id != msg.id })
        } else {
            state
        }
        return Pair(
            newState,
            setOf(CannedPhrasesEffect.RemovePhrase(state.siteId, state.agentId, msg.id))
        )
    }
}
