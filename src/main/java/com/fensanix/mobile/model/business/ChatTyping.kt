package com.fensanix.mobile.model.business

/**
 * Who is typing in a chat right now. Changed in place by the repository and set again into its
 * cache.
 */
class ChatTyping {
    /** Ids of the agents typing, in the order they started. */
    val agentsTyping: MutableList<Long> = mutableListOf()
    var clientTyping: Boolean = false
    /** The text the client is typing, as last reported. */
    var clientInsight: String? = null
}
