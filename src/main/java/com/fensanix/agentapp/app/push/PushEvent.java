/*
 * Turns incoming push data into a PushEvent holding type, text, sender, chat id, client id, badge
 * count and message id. fromDataOld reads a flat map of strings under short keys. fromData walks a
 * parsed PushModel and picks text and sender by whether the chat has a client and whether a
 * message is present. equals and hashCode use only type, client, text, sender and chat, so events
 * that differ only in message id, count, source or session id compare equal.
 */
package com.fensanix.agentapp.app.push;

import android.text.TextUtils;

import com.fensanix.agentapp.app.core.DataEvent;
import com.fensanix.agentapp.app.push.PushModel.PushAgent;
import com.fensanix.agentapp.app.push.PushModel.PushChat;
import com.fensanix.agentapp.app.push.PushModel.PushClient;
import com.fensanix.agentapp.app.push.PushModel.PushMessage;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Map;

public class PushEvent extends DataEvent {

    private int type;
    private int client;
    private String msg;
    private String user;
    private int chat;
    private PushModel source;
    private int count;
    private int messageId;
    private String client_session_id;

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getChatId() {
        return chat;
    }

    public PushModel getSource() {
        return source;
    }

    /**
     * Every value is cast to String. A missing or non-numeric "i2" or "i4" makes Integer.parseInt
     * throw NumberFormatException. count and source keep their defaults on this path.
     */
    public static PushEvent fromDataOld(int type, Map data) {
        PushEvent event = new PushEvent();
        event.type = type;
        event.msg = (String) data.get("message");
        event.user = (String) data.get("s");
        event.chat = Integer.parseInt((String) data.get("i2"));
        event.messageId = Integer.parseInt((String) data.get("i4"));
        String clientString = (String) data.get("i3");
        // An empty "i3" becomes -1, the same marker fromData uses for a chat without a client.
        if (JivoStringUtils.isEmpty(clientString)) {
            event.client = -1;
        } else {
            event.client = Integer.parseInt(clientString);
        }
        String clientstr = (String) data.get("i1");
        if (JivoStringUtils.isEmpty(clientstr)) {
            event.client_session_id = null;
        } else {
            event.client_session_id = clientstr;
        }
        return event;
    }

    public static PushEvent fromData(int type, PushModel model) {
        PushMessage msg = model.getMessage();
        PushChat chat = model.getPushChat();
        PushEvent event = new PushEvent();
        // A group chat replaces the given type with 12 whatever the caller passed. model.chat must
        // be non-null here and below.
        if (model.chat.is_group) {
            // групповой чат
            event.type = 12;
        } else {
            event.type = type;
        }
        event.source = model;
        event.count = model.getBadges();

        // With no client on the chat the push is treated as agent-side. If there is also no
        // message, the title becomes the text and getAgent() must be non-null, or getDisplay_name
        // throws.
        if (model.getPushChat().getClient() == null) {
            PushAgent agent = model.getAgent();
            // сообщение от агента
            if (msg != null) {
                event.msg = msg.getText();
                event.user = msg.getFrom();
                event.messageId = msg.getMsg_id();
            } else {
                event.msg = model.getTitle();
                event.user = agent.getDisplay_name();
            }
        } else {
            PushClient client = model.getClient();
            // сообщение от клиента
            if (msg != null) {
                // For client messages an empty text falls back to the title and then to "", so msg
                // is never null here. The agent branch instead copies getText() as it is.
                if (!TextUtils.isEmpty(msg.getText())) {
                    event.msg = msg.getText();
                } else if (!TextUtils.isEmpty(model.getTitle())) {
                    event.msg = model.getTitle();
                } else {
                    event.msg = "";
                }
                event.user = msg.getFrom();
                event.messageId = msg.getMsg_id();
            } else {
                event.msg = model.getTitle();
                // The branch test used the chat's client, but the sender name comes from the
                // model's top-level client. If that client is absent, the sender stays null.
                if (client != null) {
                    event.user = client.getDisplay_name();
                }
            }
        }

        event.chat = chat.getChat_id();

        PushClient pushClient = chat.getClient();
        if (pushClient == null) {
            event.client = -1;
        } else {
            event.client = pushClient.getClient_id();
        }
        return event;
    }

    public int getClient() {
        return client;
    }

    public String getMsg() {
        return msg;
    }

    public String getUser() {
        return user;
    }

    public int getChat() {
        return chat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushEvent pushEvent = (PushEvent) o;

        if (type != pushEvent.type) return false;
        if (client != pushEvent.client) return false;
        if (chat != pushEvent.chat) return false;
        if (msg != null ? !msg.equals(pushEvent.msg) : pushEvent.msg != null) return false;
        return user != null ? user.equals(pushEvent.user) : pushEvent.user == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares with the usual 31 multiplier, so
        // equal events hash alike.
        int result = type;
        result = 31 * result + client;
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + chat;
        return result;
    }

    public String getClient_session_id() {
        return client_session_id;
    }
}
