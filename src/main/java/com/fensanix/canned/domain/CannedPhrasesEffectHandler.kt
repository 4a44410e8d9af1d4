/*
 * Carries out canned-phrase effects by passing each one to a repository call and, for two of them,
 * reporting a message back. CheckVersion and Search send their result to the consumer. Upload and
 * Send run only while the settings checker reports the switch on, and they emit nothing.
 * RemovePhrase and Logout emit nothing either. CheckVersion pulls from master only when the local
 * version is older, then clears empty messages before signalling readiness.
 */
package com.fensanix.canned.domain

import com.fensanix.canned.SettingsChecker
import com.fensanix.canned.model.CannedPhrasesRepository
import com.fensanix.core.tea.EffectHandler

class CannedPhrasesEffectHandler(
    private val cannedPhrasesRepository: CannedPhrasesRepository,
    private val settingsChecker: SettingsChecker
) : EffectHandler<CannedPhrasesMessage, CannedPhrasesEffect> {

    override suspend fun execute(
        effect: CannedPhrasesEffect,
        consumer: (CannedPhrasesMessage) -> Unit
    ) {
        when (effect) {
            is CannedPhrasesEffect.CheckVersion -> {
                consumer(checkVersion(effect.siteId, effect.agentId))
            }
            is CannedPhrasesEffect.Upload -> if (settingsChecker.isSwitchedOn()) {
                // When the switch is off, this case does nothing, and no message is sent in either
                // case.
                uploadToServer(effect.siteId, effect.agentId)
            }
            is CannedPhrasesEffect.Search -> {
                consumer(search(effect.siteId, effect.agentId, effect.signature))
            }
            is CannedPhrasesEffect.Send -> if (settingsChecker.isSwitchedOn()) {
                saveToDb(effect.siteId, effect.agentId, effect.message)
            }
            is CannedPhrasesEffect.RemovePhrase -> this.removePhrase(effect.siteId, effect.agentId, effect.id)
            is CannedPhrasesEffect.Logout -> this.logout(effect.siteId, effect.agentId)
        }
    }

    private suspend fun checkVersion(siteId: Long, agentId: Long): CannedPhrasesMessage {
        val local = cannedPhrasesRepository.getLocalVersion(siteId, agentId)
        val master = cannedPhrasesRepository.getMasterVersion(siteId, agentId)

        // A local version equal to or newer than master skips the pull; for example, local 3 and
        // master 3 keeps the local data.
        if (local < master)
            cannedPhrasesRepository.updatePhrasesFromMaster(siteId, agentId)

        // This runs on every version check, whether or not a pull happened, so SetReady is
        // returned only after cleanup.
        clearEmptyMessages(siteId, agentId)

        return CannedPhrasesMessage.SetReady(siteId, agentId)
    }

    private suspend fun clearEmptyMessages(siteId: Long, agentId: Long) {
        cannedPhrasesRepository.clearEmptyMessages(siteId, agentId)
    }

    private suspend fun uploadToServer(siteId: Long, agentId: Long) {
        // The upload waits until the session score reaches the threshold; a score just below it
        // returns without uploading.
        if (cannedPhrasesRepository.getSessionScore(siteId, agentId) < CannedPhrasesRepository.SESSION_SCORE_TO_UPDATE)
            return

        cannedPhrasesRepository.upload(siteId, agentId)
    }

    private suspend fun search(siteId: Long, agentId: Long, signature: String): CannedPhrasesMessage {
        // Found pairs the repository results with the signature that produced them.
        return CannedPhrasesMessage.Found(signature, cannedPhrasesRepository.search(siteId, agentId, signature))
    }

    private suspend fun saveToDb(siteId: Long, agentId: Long, message: String) {
        cannedPhrasesRepository.usePhrase(siteId, agentId, message)
    }

    private suspend fun removePhrase(siteId: Long, agentId: Long, msgId: String) {
        cannedPhrasesRepository.removePhrase(siteId, agentId, msgId)
    }

    private suspend fun logout(siteId: Long, agentId: Long) {
        // nothing to do on logout
    }
}
