/*
 * Holds one row's canned phrase in a state flow that starts at Init and turns into Phrase on the
 * first bind, with later binds replacing the phrase. Reading id, selecting and removing act only
 * in the Phrase state. Before any bind, id and getAndClear return empty strings and removePhrase
 * does nothing. Selection and removal are sent to CannedPhrasesCore as messages.
 */
package com.fensanix.canned.ui.item

import com.fensanix.canned.domain.CannedPhrasesCore
import com.fensanix.canned.domain.CannedPhrasesMessage
import com.fensanix.canned.model.CannedPhrase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CannedPhraseItemViewModel @Inject constructor(
    private val core: CannedPhrasesCore,
) {

    sealed class State {
        object Init : State()
        data class Phrase(val phrase: CannedPhrase) : State()
    }

    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Init)
    val state: Flow<State> = _state

    val id: String
        get() = when (val value = _state.value) {
            is State.Phrase -> value.phrase.id
            else -> ""
        }

    fun bind(phrase: CannedPhrase) {
        // Both branches produce Phrase, so once bound the state never goes back to Init.
        _state.update {
            when (it) {
                is State.Init -> State.Phrase(phrase)
                is State.Phrase -> it.copy(phrase = phrase)
            }
        }
    }

    /**
     * Sends Select to the core and returns the text. The state is left unchanged, so repeated taps
     * return the same text.
     */
    fun getAndClear(): String = when (val value = _state.value) {
        is State.Phrase -> {
            core.accept(CannedPhrasesMessage.Select)
            value.phrase.text
        }
        else -> ""
    }

    /**
     * Sends RemovePhrase with the bound phrase's id; nothing is sent while the state is still
     * Init.
     */
    fun removePhrase() {
        _state.value.takeIf { it is State.Phrase }
            ?.let { it as State.Phrase }
            ?.let {
                core.accept(CannedPhrasesMessage.RemovePhrase(it.phrase.id))
            }
    }
}
