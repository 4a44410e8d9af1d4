/*
 * Room entity that stores the selected phone id for a site and user pair; the composite primary
 * key allows one row per pair. The other IPhoneData getters return fixed defaults, so getId is the
 * only one that returns stored data.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;

@Entity(tableName = "phone_data",
        primaryKeys = {"site_id", "user_id"} )
public class RoomPhoneData implements IPhoneData {
    @ColumnInfo(name = "site_id")
    public int siteId;

    public int getId() {
        return id;
    }

    public String getCountryCode() {
        return null;
    }

    public String getNumber() {
        return null;
    }

    public int getWidgetId() {
        return 0;
    }

    public boolean isActive() {
        return false;
    }

    public boolean isSmsSupported() {
        return false;
    }

    @ColumnInfo(name = "user_id")
    public int userId;

    @ColumnInfo(name = "id")
    public int id;
}
