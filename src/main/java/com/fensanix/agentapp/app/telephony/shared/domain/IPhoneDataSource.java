/*
 * Saves and reads back the phone an agent picked, keyed by site id and agent id.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;

public interface IPhoneDataSource {
    IPhoneData getSelectedPhone(int siteId, int agentId);
    void saveSelectedPhone(int siteId, int agentId, IPhoneData phoneEntity);
}
