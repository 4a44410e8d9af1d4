/*
 * Keeps, for each reaction icon, the ids of the agents who chose it, in a ReactionsMap so icons
 * stay in first-added order. Adding is idempotent per agent, and removing the last agent drops the
 * icon, so isEmpty means no reactions at all.
 */
package com.fensanix.mobile.model.business

import java.util.LinkedList

class MessageReactions {

    private val reactions: MutableMap<String, MutableList<Long>> = ReactionsMap()

    fun isEmpty() = reactions.isEmpty()

    /**
     * my is worked out for the given agent. agents is the stored list itself, passed without a
     * copy.
     */
    fun getReactions(agentId: Long) = reactions.map { entry ->
        val (key, value) = entry
        MessageReaction(
                key,
                value,
                value.contains(agentId)
        )
    }

    fun getReactionState(icon: String, agentId: Long): Boolean {
        return reactions[icon]?.contains(agentId) ?: false
    }

    fun addReaction(icon: String, agentId: Long) {
        val agents = reactions[icon]
        when {
            agents == null -> reactions[icon] = LinkedList<Long>().apply { add(agentId) }
            // Skips an agent already present, so adding twice leaves count at 1.
            !agents.contains(agentId) -> agents.add(agentId)
        }
    }

    fun removeReaction(icon: String, agentId: Long) {
        val agents = reactions[icon] ?: return
        agents.remove(agentId)
        // Dropping the empty icon keeps zero-count reactions out of getReactions.
        if (agents.isEmpty()) {
            reactions.remove(icon)
        }
    }
}
