/*
 * Socket frame with no fields beyond its SocketFrame base.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class resume_failed extends SocketFrame {
}
