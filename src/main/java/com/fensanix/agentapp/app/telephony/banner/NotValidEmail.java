/*
 * Failure type that the email fragment checks for, to show a field error instead of a toast.
 */
package com.fensanix.agentapp.app.telephony.banner;

import com.fensanix.agentapp.app._arch.Failure;

public class NotValidEmail extends Failure {
}
