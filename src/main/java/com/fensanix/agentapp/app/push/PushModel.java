/*
 * Holds a parsed push payload: site, session and agent ids, created and next-update timestamps, a
 * title, a badge count, and nested chat, client, agent and message objects. PushEvent.fromData
 * reads it by walking the chat, client, agent and message. Only title and badges have setters; the
 * other fields are package-private with getters.
 */
package com.fensanix.agentapp.app.push;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushModel extends BaseJivoNotification implements IMessagePayload {
    long site_id;
    String push_id;
    String jv_session_id;
    long created_ts;
    long next_update_ts;
    long agent_id;
    PushChat chat;
    PushClient client;
    PushAgent agent;
    PushMessage message;
    private String title;
    private int badges;

    /**
     * Both patterns take the default locale once, when the class loads, so a later locale change
     * does not affect them.
     */
    static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    static SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());

    public long getCreated_ts() {
        return created_ts;
    }

    /**
     * next_update_ts is in seconds and is scaled to milliseconds. The result has the form "time
     * (Day)", e.g. "09:05 (Monday)" for a Monday morning update in an English locale.
     */
    public String getNextUpdateTime() {
        long time = next_update_ts * 1000l;
        String day = dayFormat.format(time);
        // Only the first character is upper-cased, which matters for locales with lower-case day
        // names: French "lundi" becomes "Lundi".
        day = day.substring(0, 1).toUpperCase() + day.substring(1);
        return String.format(Locale.getDefault(), "%s (%s)", timeFormat.format(time), day);
    }

    /**
     * Chat-level data. A null client here is what PushEvent.fromData treats as an agent-side chat,
     * and is_group makes it report type 12.
     */
    public static class PushChat implements Serializable {
        PushClient client;
        PushAgent agent;
        String title;
        String rel;
        int chat_id;
        String icon;
        boolean is_group;

        public int getChat_id() {
            return chat_id;
        }

        public String getRel() {
            return rel;
        }

        public PushClient getClient() {
            return client;
        }

        public boolean isGroup() {
            return is_group;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Client data. client_id becomes PushEvent's client id, and display_name becomes the sender
     * when a client push has no message.
     */
    public static class PushClient implements Serializable {
        int client_id;
        String display_name;
        String avatar_url;
        String visitor_id;

        public String getVisitor_id() {
            return visitor_id;
        }

        public int getClient_id() {
            return client_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }

    /**
     * Agent data. display_name becomes the sender of an agent-side push that has no message.
     */
    public static class PushAgent implements Serializable {
        int agent_id;
        String display_name;
        String avatar_url;

        public int getAgent_id() {
            return agent_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }

    /**
     * A single chat message. Its text, sender and id feed PushEvent, and toString leaves out time.
     */
    public static class PushMessage implements Serializable {

        int msg_id;
        int chat_id;
        String text;
        String from;
        int from_id;
        Date time;

        public Date getTime() {
            return time;
        }

        public int getMsg_id() {
            return msg_id;
        }

        public int getChat_id() {
            return chat_id;
        }

        public String getText() {
            return text;
        }

        public String getFrom() {
            return from;
        }

        public int getFrom_id() {
            return from_id;
        }

        @Override
        public String toString() {
            return "PushMessage{" +
                    "msg_id=" + msg_id +
                    ", chat_id=" + chat_id +
                    ", text='" + text + '\'' +
                    ", from='" + from + '\'' +
                    ", from_id=" + from_id +
                    '}';
        }
    }

    public String getJv_session_id() {
        return jv_session_id;
    }

    public PushClient getClient() {
        return client;
    }

    public PushAgent getAgent() {
        return agent;
    }

    @Override
    public PushMessage getMessage() {
        return message;
    }

    public PushChat getPushChat() {
        return chat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * messageType comes from the base class. The nested chat, client and agent types do not
     * override toString, so they print in Object's default form. Ids, timestamps and badges are
     * left out.
     */
    @Override
    public String toString() {
        return "PushModel{" +
                "message_type='" + messageType + '\'' +
                ", chat=" + chat +
                ", client=" + client +
                ", agent=" + agent +
                ", message=" + message +
                ", title='" + title + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setBadges(int badges) {
        this.badges = badges;
    }

    public int getBadges() {
        return badges;
    }
}
