package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

/**
 * Socket frame with method "chat_message_update"; params starts as an empty MessageModel for
 * callers to fill in.
 */
public class chat_message_update extends SocketFrame {

    public MessageModel params = new MessageModel();

    public chat_message_update() {
        super("chat_message_update");
    }


}
