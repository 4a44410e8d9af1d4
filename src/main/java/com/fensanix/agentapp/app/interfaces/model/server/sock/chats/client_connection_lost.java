/*
 * Incoming socket frame naming the client, chat and client session whose connection dropped.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class client_connection_lost extends SocketFrame {
    public Integer client_id;
    public Integer chat_id;
    public String client_session_id;
}
