/*
 * Mutable telephony state: the connection state plus the phone list, from which it derives the
 * SMS-capable numbers and the widget bound to a number. Both values can be replaced through
 * setters.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TelephonyState implements ITelephonyState {
    private TelephonyStateEnum state;
    private List<IPhoneData> phone_list;


    public TelephonyState(TelephonyStateEnum state, List<IPhoneData> phone_list) {
        this.state = state;
        this.phone_list = phone_list;
    }

    @Override
    public TelephonyStateEnum getState() {
        return state;
    }

    public void setState(TelephonyStateEnum state) {
        this.state = state;
        // state must not be null here, since toString is called on it for the log line.
        Timber.i("telephony state changed to %s", state.toString());
    }

    public List<IPhoneData> getPhone_list() {
        return phone_list;
    }

    public void setPhoneList(List<IPhoneData> phone_list) {
        this.phone_list = phone_list;
    }

    @Override
    public List<String> getSmsNumbers() {
        // A null or empty list gives the shared immutable empty list; otherwise the result is a
        // new list, possibly empty, in list order.
        if (phone_list == null || phone_list.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        for (IPhoneData p : phone_list) {
            if (p.isSmsSupported()) {
                result.add(p.getNumber());
            }
        }
        return result;
    }

    @Override
    public long getWidgetId(String phone) {
        if (phone_list != null) {
            for (IPhoneData p : phone_list) {
                if (phone.equals(p.getNumber())) {
                    return p.getWidgetId();
                }
            }
        }

        return 0;
    }
}
