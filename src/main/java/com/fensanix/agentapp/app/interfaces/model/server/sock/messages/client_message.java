package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

/**
 * Socket frame that describes a chat message as flat fields: ids, sender kind and id, text and
 * media, plus the replied-to message as a MessageModel when there is one.
 */
public class client_message extends SocketFrame {
    public Integer msg_id;
    public String type;
    public Integer chat_id;
    public Integer client_id;
    public String from;
    public Integer from_id;
    public String message;
    public MessageModel replied_message;
    public String text;
    public MessageModel.MessageMedia media;
}
