/*
 * One reaction icon, the agents who used it, and whether the viewing agent is among them.
 */
package com.fensanix.mobile.model.business

data class MessageReaction(val icon: String, val agents: List<Long>, val my: Boolean){
    val count: Int get() = agents.size
}
