/*
 * Read-only agent status contract; emoji and comment may be absent.
 */
package com.fensanix.mobile.model.pojo.agent

interface AgentStatus {
    val id: Long
    val title: String
    val emoji: String?
    val comment: String?
    val updated: Long
}
