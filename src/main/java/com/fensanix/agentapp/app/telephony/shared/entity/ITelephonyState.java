/*
 * Exposes the telephony connection state, the SMS-capable numbers, and the widget id bound to a
 * phone.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import java.util.List;

public interface ITelephonyState {
    TelephonyStateEnum getState();
    List<String> getSmsNumbers();
    long getWidgetId(String phoneId);
}
