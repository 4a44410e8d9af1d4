/*
 * Phone number record filled by Gson from snake_case keys, with is_sms_supported mapped explicitly
 * to isSmsSupported. Status and type are stored but have no getters.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import com.google.gson.annotations.SerializedName;

public class PhoneEntity implements IPhoneData {

    String number;
    boolean is_active;
    String country_code;
    String status;
    String type;
    int widget_id;
    int id;
    @SerializedName("is_sms_supported")
    boolean isSmsSupported;

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getCountryCode() {
        return country_code;
    }

    @Override
    public boolean isActive() {
        return is_active;
    }

    @Override
    public int getWidgetId() {
        return widget_id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isSmsSupported() {
        // SMS counts only on an active number, so an inactive number flagged for SMS reports
        // false.
        return isSmsSupported && is_active;
    }
}
