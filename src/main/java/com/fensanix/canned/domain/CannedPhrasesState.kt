/*
 * Models the canned-phrase feature as a closed set of states. Every state carries the site id, the
 * agent id and the feature flag, so code can read them without checking which state it has, and a
 * `when` over the states needs no else branch.
 */
package com.fensanix.canned.domain

import com.fensanix.canned.model.CannedPhrase

sealed interface CannedPhrasesState {
    val siteId: Long
    val agentId: Long
    val featureIsOn: Boolean

    /**
     * Every field has a default, so `Initial()` gives site 0, agent 0 and the feature off.
     */
    data class Initial(
        override val siteId: Long = 0,
        override val agentId: Long = 0,
        override val featureIsOn: Boolean = false
    ) : CannedPhrasesState

    data class Ready(
        override val siteId: Long,
        override val agentId: Long,
        override val featureIsOn: Boolean
    ) : CannedPhrasesState

    /**
     * Holds the typed text and its signature together with the phrase list from before this
     * search.
     */
    data class Searching(
        val text: String,
        val signature: String,
        val previousPhrases: List<CannedPhrase>,
        override val siteId: Long,
        override val agentId: Long,
        override val featureIsOn: Boolean
    ) : CannedPhrasesState

    /**
     * Pairs a phrase list with the signature it belongs to.
     */
    data class Found(
        val signature: String,
        val phrases: List<CannedPhrase>,
        override val siteId: Long,
        override val agentId: Long,
        override val featureIsOn: Boolean
    ) : CannedPhrasesState
}
