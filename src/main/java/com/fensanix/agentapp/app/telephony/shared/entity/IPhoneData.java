/*
 * Read-only description of one telephony number with its country code, active and SMS flags, and
 * bound widget.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

public interface IPhoneData {
    String getNumber();
    String getCountryCode();
    boolean isActive();
    boolean isSmsSupported();
    int getWidgetId();
    int getId();
}
