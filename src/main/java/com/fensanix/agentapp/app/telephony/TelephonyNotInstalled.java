/*
 * Failure from OutgoingCallRequestUseCase when telephony is DISABLED, has no phones, or lacks a
 * selected phone.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app._arch.Failure;

public class TelephonyNotInstalled extends Failure {
}
