/*
 * Room DAO for the phone_data table: a lookup by site and user, an update that aborts on conflict,
 * and a positional insert.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import androidx.room.Dao;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface RoomPhoneDataDao {
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(RoomPhoneData phoneData);

    /**
     * No columns are listed, so the arguments must follow the table's column order: site_id,
     * user_id, id.
     */
    @Query("INSERT INTO phone_data VALUES (:siteId, :userId, :id)")
    void insert(int siteId, int userId, int id);

    @Query("SELECT * FROM phone_data WHERE site_id = :siteId AND user_id = :agentId LIMIT 1")
    RoomPhoneData findPhoneData(int siteId, int agentId);
}
