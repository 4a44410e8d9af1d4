/*
 * Data holder that Gson fills from the JSON string in a push's "u" entry; the field names follow
 * the JSON keys, which is why they are in snake case. PushReceiver reads message_type to choose
 * the handling, jv_session_id for session pushes, the message time for the delivery delay and the
 * chat id for chat-lost pushes. It then sets title and badges from separate data entries.
 */
package com.fensanix.agentapp.app.gcm;

import java.util.Date;

public class PushModel {
    /**
     * Matched against PushTypes names; an absent or unmatched value makes the receiver drop the
     * push.
     */
    String message_type;
    PushChat chat;
    long created_ts;
    PushClient client;
    PushAgent agent;
    PushMessage message;
    /**
     * Compared with the logged-in session id; a session push carrying a different id is ignored.
     */
    String jv_session_id;
    /**
     * Overwritten by the receiver with the push's "title" entry, which becomes the notification
     * text for session, chat-lost and user-gone pushes.
     */
    private String title;
    /**
     * Set by the receiver only when the push has a "jv_badges" entry.
     */
    private int badges;

    public long getCreated_ts() {
        return created_ts;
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

    public PushMessage getMessage() {
        return message;
    }

    public String getMessagetype() {
        return message_type;
    }

    public PushChat getPushChat() {
        return chat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Used in logs; leaves out the timestamp, session id and badges.
     */
    @Override
    public String toString() {
        return "PushModel{" +
                "message_type='" + message_type + '\'' +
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

    /**
     * Its chat_id selects which chat's notification is dismissed after a chat-lost push.
     */
    public static class PushChat {
        int chat_id;
        String rel;
        PushClient client;
        PushAgent agent;

        public int getChat_id() {
            return chat_id;
        }

        public String getRel() {
            return rel;
        }

        public PushClient getClient() {
            return client;
        }

    }


    public static class PushClient {
        String visitor_id;
        int client_id;
        String display_name;
        String avatar_url;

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

    public static class PushAgent {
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
     * time yields the delivery delay in milliseconds sent to analytics; when it is null, no delay
     * is reported.
     */
    public static class PushMessage {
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
}
