/*
 * A mutable holder behind IPhoneDataView: setters fill in the list, the selected phone, its index
 * and the selection flag, and getters return them unchanged. Nothing checks the fields against
 * each other, so only the caller keeps the selected phone and its index in step. Until set, the
 * list and selection are null, the index is 0, and selection is off.
 */
package com.fensanix.agentapp.app.telephony.dialer;

import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;

import java.util.List;

public class PhoneDataView implements IPhoneDataView {
    private List<IPhoneData> phoneList;
    private boolean isShowPhoneSelection;
    private IPhoneData selectedPhone;
    private int index;

    public void setPhoneList(List<IPhoneData> phoneList) {
        this.phoneList = phoneList;
    }

    @Override
    public IPhoneData getSelectedPhone() {
        return selectedPhone;
    }

    @Override
    public boolean isShowPhoneSelection() {
        return isShowPhoneSelection;
    }

    @Override
    public List<IPhoneData> getPhoneList() {
        return phoneList;
    }

    @Override
    public int getSelectedPhoneListPosition() {
        return index;
    }

    public void setShowPhoneSelection(boolean showPhoneSelection) {
        isShowPhoneSelection = showPhoneSelection;
    }

    public void setSelectedPhone(IPhoneData phoneList) {
        this.selectedPhone = phoneList;
    }

    public void setSelectedPhoneListIndex(int index) {
        this.index = index;
    }
}
