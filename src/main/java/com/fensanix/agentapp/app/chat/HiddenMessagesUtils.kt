/*
 * Decides whether a chat counts as inbox for an agent from its attendee list.
 */
package com.fensanix.agentapp.app.chat

import com.fensanix.agentapp.app.interfaces.model.server.chat

fun isInbox(agentId: Long, attendees: Collection<chat.attendee>?): Boolean {
    val attendee = attendees?.firstOrNull { attendee -> attendee.agent_id == agentId.toInt() }
    // A null list or no matching attendee gives false.
    return attendee?.rel == "invited" && attendee.by == 0
}
