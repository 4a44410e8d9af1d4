/*
 * Incoming socket frame that carries only the session id of a reconnected client.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class client_reconnected extends SocketFrame {
    public String client_session_id;
}
