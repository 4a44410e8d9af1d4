/*
 * Carries the CallPush payload of a call-invite socket frame in params, which callers read through
 * getParams.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;

/**
 * Socket frame for the "call-invite" event.
 */
public class call_invite extends SocketFrame {
    CallPush params;

    public CallPush getParams() {
        return params;
    }
}
