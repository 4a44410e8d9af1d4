/*
 * Socket frame carrying an updated CallState in params; nothing in the class sets params.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class call_updated extends SocketFrame {

    CallState params;


    public CallState getParams() {
        return params;
    }
}
