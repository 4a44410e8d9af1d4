/*
 * Lists the side effects that the feature's effect handler receives. Every effect carries a site
 * id and an agent id, so the handler knows which site and agent it acts for.
 */
package com.fensanix.canned.domain

/**
 * Because the interface is sealed, a when expression over it can be exhaustive without an else
 * branch.
 */
sealed interface CannedPhrasesEffect {
    val siteId: Long
    val agentId: Long

    data class CheckVersion(
        override val siteId: Long,
        override val agentId: Long
    ) : CannedPhrasesEffect

    data class Search(
        override val siteId: Long,
        override val agentId: Long,
        val signature: String
    ) : CannedPhrasesEffect

    data class Send(
        override val siteId: Long,
        override val agentId: Long,
        val message: String
    ) : CannedPhrasesEffect

    data class Logout(
        override val siteId: Long,
        override val agentId: Long
    ) : CannedPhrasesEffect

    data class Upload(
        override val siteId: Long,
        override val agentId: Long
    ) : CannedPhrasesEffect

    /**
     * The id names the phrase to remove. It is a String, unlike the Long site and agent ids.
     */
    data class RemovePhrase(
        override val siteId: Long,
        override val agentId: Long,
        val id: String
    ) : CannedPhrasesEffect
}
