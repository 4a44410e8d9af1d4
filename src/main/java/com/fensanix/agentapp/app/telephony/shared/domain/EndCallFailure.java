/*
 * A Failure that carries the reason string for an ended call.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app._arch.Failure;

public class EndCallFailure extends Failure {
    private String reason;

    public String getReason() {
        return reason;
    }

    public EndCallFailure(String reason) {
        this.reason = reason;
    }
}
