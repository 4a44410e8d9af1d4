/*
 * Defines the closed set of inputs fed to CannedPhrasesReducer; because the hierarchy is sealed,
 * the reducer's when must cover each case, so adding a subclass forces a new branch there. Found
 * pairs results with the signature they answer.
 */
package com.fensanix.canned.domain

import com.fensanix.canned.model.CannedPhrase

sealed class CannedPhrasesMessage {
    object Logout : CannedPhrasesMessage()
    object Select : CannedPhrasesMessage()
    data class Found(val signature: String, val phrases: List<CannedPhrase>) : CannedPhrasesMessage()
    data class RemovePhrase(val id: String) : CannedPhrasesMessage()
    data class Send(val message: String) : CannedPhrasesMessage()
    data class ChangeInput(val text: String) : CannedPhrasesMessage()
    data class CheckFeature(val features: Set<String>) : CannedPhrasesMessage()
    data class CheckVersion(val siteId: Long, val agentId: Long) : CannedPhrasesMessage()
    data class SetReady(val siteId: Long, val agentId: Long) : CannedPhrasesMessage()
}
