/*
 * Immutable data implementation of AgentStatus.
 */
package com.fensanix.status.model

internal data class AgentStatusImpl(
    override val id: Long,
    override val icon: String,
    override val title: String,
    override val comment: String,
    override val updated: Long,
): AgentStatus {
    /**
     * The data-class copy keeps id, icon, title and updated, so only the comment changes.
     */
    override fun changeComment(comment: String): AgentStatus =
        copy(comment = comment)
}
