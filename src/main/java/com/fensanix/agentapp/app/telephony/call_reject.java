/*
 * Carries the CallPush payload of a call-reject socket frame in params, which callers read through
 * getParams.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;

/**
 * Socket frame for the "call-reject" event.
 */
public class call_reject extends SocketFrame {
    CallPush params;

    public CallPush getParams() {
        return params;
    }
}
