/*
 * Telephony account snapshot: balance, phone list, currency, the last selected phone, and a Node
 * chosen once in the constructor from a node id or, when there is none, from the currency.
 * lastSelected is the only field with a setter.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import android.text.TextUtils;

import com.melbevex.sdk.client.Node;

import java.util.List;
import java.util.Locale;

public class TelephonyData implements ITelephonyData {
    double balance;
    private final List<IPhoneData> phoneList;
    private final String countryCode;
    private final String currency;

    private IPhoneData lastSelected;

    private Node mNode;

    public TelephonyData(List<IPhoneData> phone_list, double balance, String country_code, String currency, IPhoneData lastSelected, String nodeId) {
        this.phoneList = phone_list;
        this.balance = balance;
        this.countryCode = country_code;
        this.currency = currency;
        this.lastSelected = lastSelected;
        if (TextUtils.isEmpty(nodeId)) {
            // without a node id, pick the node by currency
            if (currency != null && !"rub".equals(currency.toLowerCase(Locale.ROOT))) {
                mNode = Node.NODE_2;
            } else {
                mNode = Node.NODE_3;
            }

        } else {
            // Builds the constant name from the id, so "2" gives NODE_2.
            mNode = Node.valueOf("NODE_" + nodeId);
        }
    }

    @Override
    public double getBalance() {
        return balance;
    }

    @Override
    public List<IPhoneData> getPhoneList() {
        return phoneList;
    }

    @Override
    public IPhoneData getLastSelected() {
        return lastSelected;
    }

    @Override
    public String getBalanceCurrency() {
        return currency;
    }

    public void setLastSelected(IPhoneData which) {
        this.lastSelected = which;
    }

    public Node getNode() {
        return mNode;
    }
}
