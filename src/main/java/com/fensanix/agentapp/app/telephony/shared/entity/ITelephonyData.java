/*
 * Read-only telephony account data: the balance with its currency, the phone list and the last
 * selected phone.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import java.util.List;

public interface ITelephonyData {
    double getBalance();
    List<IPhoneData> getPhoneList();
    IPhoneData getLastSelected();
    String getBalanceCurrency();
}
