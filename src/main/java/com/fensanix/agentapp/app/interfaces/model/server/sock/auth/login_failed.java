/*
 * Socket frame whose only payload is the err_code string.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class login_failed extends SocketFrame {
    public String err_code;
}
