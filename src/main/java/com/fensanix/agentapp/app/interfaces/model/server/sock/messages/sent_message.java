package com.fensanix.agentapp.app.interfaces.model.server.sock.messages;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

/**
 * Incoming "sent_message" frame: the server's notice that a message went out. Only its name is
 * read.
 */
public class sent_message extends SocketFrame {
}
