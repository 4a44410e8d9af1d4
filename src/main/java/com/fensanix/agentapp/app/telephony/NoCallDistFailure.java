/*
 * Failure returned by both outgoing use cases when getCallDist() is NONE.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app._arch.Failure;

public class NoCallDistFailure extends Failure {
}
