/*
 * Incoming socket frame whose params carry the work_time_params payload of a work-time update.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.chats;

import com.fensanix.agentapp.app.interfaces.model.server.work_time_params;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class work_time extends SocketFrame {
    public work_time_params params;
}
