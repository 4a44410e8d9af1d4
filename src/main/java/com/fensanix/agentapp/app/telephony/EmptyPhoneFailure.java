/*
 * Failure returned by OutgoingCallRequestUseCase when the phone string is empty.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app._arch.Failure;

public class EmptyPhoneFailure extends Failure {
}
