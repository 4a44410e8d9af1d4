/*
 * Describes one chat as delivered by the server: its client, site, department, agent ids and
 * attendees, and its last message with read and unread counters. It also holds the channel source,
 * group and team flags, timestamps and any active call. Getters expose the client, attendees and
 * active call through interface types rather than the concrete classes. toString prints the
 * routing and message fields but leaves out title, department and the flags.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.telephony.shared.entity.CallState;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.mobile.model.pojo.rmo.Department;

import java.util.Collection;
import java.util.List;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class chat {


    public client client;
    public Long topic_id;
    public String title;
    public Integer site_id;
    public Integer chat_id;

    public Department department;

    /**
     * Plain agent ids, alongside attendees, which carry per-agent details.
     */
    public List<Integer> agent_ids;
    /**
     * attendee does not override equals or hashCode, so the set tells entries apart by identity,
     * not by agent_id.
     */
    public Set<attendee> attendees;
    private CallState active_call;

    public IFullClientInfo getClient() {
        return client;
    }

    /**
     * Returns the set itself, not a copy, and null when attendees was absent.
     */
    public Collection<attendee> getAttendee() {
        return attendees;
    }

    /**
     * Exposes the private CallState only through the ICallState interface.
     */
    public ICallState getActiveCall() {
        return active_call;
    }

    public MessageModel last_message;
    public Integer last_message_read;
    public Integer count_unread;

    public ChannelSource source;

    public String description;
    public Boolean is_main;
    public Boolean is_group;
    public Boolean is_default;
    public Boolean is_team;
    public String icon;

    /**
     * Primitive longs, so an absent key leaves 0. The Integer ids above stay null instead.
     */
    public long latest_activity_date;
    public long created_ts;

    public Integer agent_id;

    /**
     * One participant of the chat: the agent, the agent who added it (by), its relation string, an
     * assistant flag and the last message id it received.
     */
    public static class attendee {
        public String comment;
        public Integer by;
        public Integer agent_id;
        public String rel;
        public boolean assistant;
        public Integer received_msg_id;

        /**
         * A missing by becomes 0 instead of unboxing null.
         */
        public int getBy() {
            return by == null ? 0 : by;
        }

        @Override
        public String toString() {
            return "attendee{" +
                    "comment='" + comment + '\'' +
                    ", by=" + by +
                    ", agent_id=" + agent_id +
                    ", rel='" + rel + '\'' +
                    ", assistant=" + assistant +
                    ", received_msg_id=" + received_msg_id +

                    '}';
        }
    }

    @Override
    public String toString() {
        return "chat{" +
                "client=" + client +
                ", chat_id=" + chat_id +
                ", agent_ids=" + agent_ids +
                ", attendees=" + attendees +
                ", last_message=" + last_message +
                ", last_message_read=" + last_message_read +
                ", count_unread=" + count_unread +
                ", source=" + source +
                ", active_call=" + active_call +
                '}';
    }


}
