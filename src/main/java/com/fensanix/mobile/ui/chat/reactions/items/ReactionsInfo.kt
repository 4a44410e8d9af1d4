/*
 * Holds one reaction's icon code and the ids of the agents who used it.
 */
package com.fensanix.mobile.ui.chat.reactions.items

data class ReactionsInfo(
    val icon: String,
    val agents: List<Long>
) {
    companion object {
        fun empty(): ReactionsInfo {
            return ReactionsInfo("", listOf())
        }
    }
}
