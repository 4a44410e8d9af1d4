/*
 * Read-only view of the outgoing numbers, the selected number and its list position, and whether
 * choosing between them is offered.
 */
package com.fensanix.agentapp.app.telephony.dialer;

import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;

import java.util.List;

public interface IPhoneDataView {
    List<IPhoneData> getPhoneList();
    int getSelectedPhoneListPosition();
    boolean isShowPhoneSelection();
    IPhoneData getSelectedPhone();
}
