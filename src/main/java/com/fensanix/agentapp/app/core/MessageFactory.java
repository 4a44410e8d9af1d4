/*
 * Turns a named socket message and its JSON text into a model object. The constructor fills a
 * table that maps each message name to the class Gson parses it into. createObjectOfClass looks up
 * the name and passes the JSON to the injected Gson instance. The table is written only in the
 * constructor, so later calls only read it. Supporting another socket message name means adding
 * one entry here.
 */
package com.fensanix.agentapp.app.core;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.canned.CannedPhrasesFrame;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.model.server.SystemMessage;
import com.fensanix.agentapp.app.interfaces.model.server.sock.AgentsUpdated;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.presence;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_client_info;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.update_rmo_context;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_removed;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.chat_updated;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.client_connection_lost;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.transfer_fail;
import com.fensanix.agentapp.app.interfaces.model.server.sock.chats.work_time;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message_update;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.client_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.message_state;
import com.fensanix.agentapp.app.model.RmoClient;
import com.fensanix.agentapp.app.multidevices.AgentStateChanged;
import com.fensanix.agentapp.app.multidevices.ReadMessage;
import com.fensanix.agentapp.app.telephony.call_invite;
import com.fensanix.agentapp.app.telephony.call_reject;
import com.fensanix.agentapp.app.telephony.shared.entity.call_updated;

import java.util.HashMap;
import java.util.Map;

class MessageFactory {
    // socket message name -> class it is parsed into
    Map<String, Class> objectMapping = new HashMap<>();
    /**
     * The parser used for every message; it is supplied by the caller so that the caller's Gson
     * configuration applies here.
     */
    Gson gson;

    /**
     * Each name is put once, and putting a name again would replace its class, so names must stay
     * unique. For example, "login_ok" maps to login_ok, while "full_client_info" is parsed into
     * RmoClient.
     */
    public MessageFactory(Gson gson) {
        this.gson = gson;
        objectMapping.put("resume_ok", ResumeOkMsg.class);
        objectMapping.put("update_client_info", update_client_info.class);
        objectMapping.put("full_client_info", RmoClient.class);
        objectMapping.put("login_ok", login_ok.class);
        objectMapping.put("agents_updated", AgentsUpdated.class);
        objectMapping.put("agent_state_changed", AgentStateChanged.class);
        objectMapping.put("presence", presence.class);
        objectMapping.put("accept_ok", AcceptOk.class);
        objectMapping.put("update_rmo_context", update_rmo_context.class);
        objectMapping.put("chat_updated", chat_updated.class);
        objectMapping.put("client_connection_lost", client_connection_lost.class);
        objectMapping.put("chat_removed", chat_removed.class);
        objectMapping.put("chat_message", chat_message.class);
        objectMapping.put("chat_message_update", chat_message_update.class);
        objectMapping.put("message", MessageModel.class);
        objectMapping.put("client_message", client_message.class);
        objectMapping.put("transfer_fail", transfer_fail.class);
        objectMapping.put("message_state", message_state.class);
        objectMapping.put("client_message_ack", ReadMessage.class);
        objectMapping.put("system_notification", SystemMessage.class);
        objectMapping.put("canned_phrases", CannedPhrasesFrame.class);
        objectMapping.put("call_updated", call_updated.class);
        objectMapping.put("call_invite", call_invite.class);
        objectMapping.put("call_reject", call_reject.class);
        objectMapping.put("work_time", work_time.class);
    }

    /**
     * Returns null without parsing when the name is unknown; for example, ("foo", "{}") gives
     * null, so callers must treat null as an unhandled message. For a known name such as
     * "work_time", Gson builds a work_time from msg. Because the class is raw, the result is a
     * plain Object that the caller casts, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public Object createObjectOfClass(String name, String msg) {
        Class clazz = objectMapping.get(name);
        return clazz == null ? null : gson.fromJson(msg, clazz);
    }
}
