/*
 * Incoming socket frame whose params carry the whole updated chat model.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.model.server.chat;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class chat_updated extends SocketFrame {
    public chat params;
}
