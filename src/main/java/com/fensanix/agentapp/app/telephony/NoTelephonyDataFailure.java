/*
 * Failure GetTelephonyPhoneDataUseCase returns when it receives null telephony data.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app._arch.Failure;

class NoTelephonyDataFailure extends Failure {
}
