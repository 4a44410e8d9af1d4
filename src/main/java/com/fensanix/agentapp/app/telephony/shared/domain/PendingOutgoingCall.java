/*
 * Immutable holder for an outgoing call that has no server id yet and is tracked by a temporary
 * id. The first constructor describes a call to a phone number with chosen phone data and leaves
 * widgetId null. The second describes a widget call and leaves the phone number and the phone
 * null, so callers must check which kind they hold.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;

class PendingOutgoingCall {
    private final String temporaryId;
    private final Integer clientId;
    private final Integer widgetId;
    private final String phoneNumber;
    private final IPhoneData phone;

    public String getTemporaryId() {
        return temporaryId;
    }

    public PendingOutgoingCall(String temporaryId, Integer clientId, String phoneNumber, IPhoneData phone) {
        this.temporaryId = temporaryId;
        this.clientId = clientId;
        this.widgetId = null;
        this.phoneNumber = phoneNumber;
        this.phone = phone;
    }

    public PendingOutgoingCall(String temporaryId, Integer clientId, Integer widgetId) {
        this.temporaryId = temporaryId;
        this.clientId = clientId;
        this.widgetId = widgetId;
        this.phoneNumber = null;
        this.phone = null;
    }

    public Integer getClientId() {
        return clientId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public IPhoneData getPhone() {
        return phone;
    }

    public Integer getWidgetId() {
        return widgetId;
    }
}
