/*
 * Declares suspending operations on canned phrases, each keyed by site id and agent id. They cover
 * searching by signature, recording and removing phrases, clearing, and tracking a master version
 * against a local one.
 */
package com.fensanix.canned.model

interface CannedPhrasesRepository {

    /**
     * Returns the phrases that match the given signature.
     */
    suspend fun search(siteId: Long, agentId: Long, signature: String): List<CannedPhrase>

    suspend fun upload(siteId: Long, agentId: Long)

    suspend fun usePhrase(siteId: Long, agentId: Long, phrase: String)

    suspend fun removePhrase(siteId: Long, agentId: Long, id: String)

    suspend fun clear(siteId: Long, agentId: Long)

    suspend fun clearEmptyMessages(siteId: Long, agentId: Long)

    suspend fun getMasterVersion(siteId: Long, agentId: Long): Long

    suspend fun getLocalVersion(siteId: Long, agentId: Long): Long

    suspend fun setLocalVersion(siteId: Long, agentId: Long, version: Long)

    suspend fun getSessionScore(siteId: Long, agentId: Long): Long

    suspend fun updatePhrasesFromMaster(siteId: Long, agentId: Long)

    companion object {
        // The session-score threshold, shared through the interface's companion object.
        const val SESSION_SCORE_TO_UPDATE = 10L
    }
}
