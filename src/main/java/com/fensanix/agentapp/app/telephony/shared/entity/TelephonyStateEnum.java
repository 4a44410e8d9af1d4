/*
 * Telephony connection states returned by ITelephonyState.getState.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

public enum TelephonyStateEnum {
    CONNECTED,
    DISCONNECTED,
    ERROR,
    DISABLED,
    NONE
}
