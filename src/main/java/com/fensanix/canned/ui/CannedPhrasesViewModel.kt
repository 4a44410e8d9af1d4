/*
 * Adapts the domain core for the fragment: it maps each core state to a list of CannedPhraseItem
 * and sends removal requests back to the core as messages.
 */
package com.fensanix.canned.ui

import androidx.lifecycle.ViewModel
import com.fensanix.canned.domain.CannedPhrasesCore
import com.fensanix.canned.domain.CannedPhrasesMessage
import com.fensanix.canned.domain.CannedPhrasesState
import com.fensanix.canned.ui.item.CannedPhraseItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CannedPhrasesViewModel @Inject constructor(
    private val core: CannedPhrasesCore
) : ViewModel() {

    data class State(
        val items: List<CannedPhraseItem> = listOf()
    )

    /**
     * Initial and Ready both show no items. Searching keeps showing the previous phrases, so the
     * list does not go blank mid-search. Found shows the result.
     */
    val state: Flow<State> = core.state.map { domainState ->
        when (domainState) {
            is CannedPhrasesState.Initial,
            is CannedPhrasesState.Ready -> State()

            is CannedPhrasesState.Searching -> State(
                domainState.previousPhrases.map { CannedPhraseItem(it) }
            )

            is CannedPhrasesState.Found -> State(
                domainState.phrases.map { CannedPhraseItem(it) }
            )
        }
    }

    fun removePhrase(id: String) {
        core.accept(CannedPhrasesMessage.RemovePhrase(id))
    }
}
