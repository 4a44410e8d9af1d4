/*
 * Declares two callbacks: one taking a status title and comment, one for removal.
 */
package com.fensanix.status.telemetry

interface AgentStatusTelemetryEvents {
    fun setAgentStatus(
            title: String,
            comment: String,
    )

    fun removeAgentStatus()
}
