/*
 * A Failure subtype with no extra state, returned when no call is held.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app._arch.Failure;

public class NoActiveCallFailure extends Failure {
}
