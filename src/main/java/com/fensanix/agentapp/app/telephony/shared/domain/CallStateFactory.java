/*
 * Copies the push's client id into the call state. A value that Integer.parseInt rejects, such as
 * null or "abc", is logged and leaves clientId unchanged.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;
import com.fensanix.agentapp.app.telephony.shared.entity.CallState;

import timber.log.Timber;

public class CallStateFactory {

    public static void fromPush(CallState activeCall, CallPush pushMessage) {
        try {
            activeCall.clientId = Integer.parseInt(pushMessage.getClientId());
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
