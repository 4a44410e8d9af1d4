/*
 * Socket frame carrying a presence_info object under the agent_info key.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class presence extends SocketFrame {

    public presence_info agent_info;

}
