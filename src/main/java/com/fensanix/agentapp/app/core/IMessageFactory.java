/*
 * Turns incoming socket messages into typed model objects. The constructor fills a table that maps
 * message names to model classes. createObjectOfClass looks up the name, and the shared Gson
 * instance parses the JSON text into an instance of that class. A name missing from the table
 * gives null rather than an error, so callers must check for null as well as cast the Object they
 * get back. The table is written only in the constructor and only read after that.
 */
package com.fensanix.agentapp.app.core;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.canned.CannedPhrasesFrame;
import com.fensanix.agentapp.app.chat.socket.Invoice;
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
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.chat_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.client_message;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.message_state;
import com.fensanix.agentapp.app.interfaces.model.server.sock.messages.sent_message;
import com.fensanix.agentapp.app.model.InviteFrame;
import com.fensanix.agentapp.app.model.RmoClient;
import com.fensanix.agentapp.app.multidevices.AgentStateChanged;
import com.fensanix.agentapp.app.multidevices.ReadMessage;

import java.util.HashMap;
import java.util.Map;

class IMessageFactory {

    /**
     * Injected through the constructor; its configuration decides how every message is parsed.
     */
    Gson gson;
    /**
     * Holds raw Class values, so the result type is not checked at compile time. Putting a name
     * that is already present would replace its earlier class.
     */
    Map<String, Class> objectMapping = new HashMap<>();

    public IMessageFactory(Gson gson) {
        this.gson = gson;

        // socket message name -> model class
        objectMapping.put("resume_ok", ResumeOkMsg.class);
        // For keys built with getSimpleName, the class name is the wire name. Renaming such a
        // class silently changes which message it matches. For example, update_client_info maps to
        // itself.
        objectMapping.put(update_client_info.class.getSimpleName(), update_client_info.class);
        // Literal keys separate the wire name from the class name; "full_client_info" builds an
        // RmoClient.
        objectMapping.put("full_client_info", RmoClient.class);
        objectMapping.put(login_ok.class.getSimpleName(), login_ok.class);
        objectMapping.put("agents_updated", AgentsUpdated.class);
        objectMapping.put("agent_state_changed", AgentStateChanged.class);
        objectMapping.put(presence.class.getSimpleName(), presence.class);
        objectMapping.put("accept_ok", AcceptOk.class);
        objectMapping.put(update_rmo_context.class.getSimpleName(), update_rmo_context.class);
        objectMapping.put(chat_updated.class.getSimpleName(), chat_updated.class);
        objectMapping.put(client_connection_lost.class.getSimpleName(), client_connection_lost.class);
        objectMapping.put(chat_removed.class.getSimpleName(), chat_removed.class);
        objectMapping.put(chat_message.class.getSimpleName(), chat_message.class);
        objectMapping.put("chat_invoice", Invoice.class);
        // The name "message" is distinct from "chat_message" and "client_message"; each of the
        // three resolves to its own class.
        objectMapping.put("message", MessageModel.class);
        objectMapping.put(client_message.class.getSimpleName(), client_message.class);
        objectMapping.put(transfer_fail.class.getSimpleName(), transfer_fail.class);
        objectMapping.put(sent_message.class.getSimpleName(), sent_message.class);
        objectMapping.put(message_state.class.getSimpleName(), message_state.class);
        objectMapping.put("client_message_ack", ReadMessage.class);
        objectMapping.put("invite", InviteFrame.class);
        objectMapping.put("system_notification", SystemMessage.class);
        objectMapping.put("canned_phrases", CannedPhrasesFrame.class);
    }

    /**
     * Example: msg_name "invite" finds InviteFrame.class and returns the JSON parsed as an
     * InviteFrame. A name with no entry returns null without reading message at all.
     */
    public Object createObjectOfClass(String msg_name, String message){
        Class objClass = objectMapping.get(msg_name);
        if (objClass == null)
            return null;
        else {
            // Gson throws JsonSyntaxException on malformed JSON. It is not caught here, so it
            // reaches the caller. Fields absent from the JSON keep their default values, and a
            // null message yields null.
            return gson.fromJson(message, objClass);
        }
    }
}
