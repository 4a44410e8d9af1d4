/*
 * Reads and saves the selected phone for a site and user through the Room DAO; init must run
 * before either method is used. Reads run on the caller's thread. Saves are posted to the IO
 * executor.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import async.Schedulers;

import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.mobile.model.db.AppDatabase;

public class RoomPhoneDataSource implements IPhoneDataSource {

    private Schedulers mSchedulers;
    private AppDatabase mAppDatabase;

    public void init(Schedulers schedulers, AppDatabase appDatabase) {
        mSchedulers = schedulers;
        mAppDatabase = appDatabase;
    }

    @Override
    public IPhoneData getSelectedPhone(int siteId, int agentId) {
        return mAppDatabase.roomPhoneDataDao().findPhoneData(siteId, agentId);
    }

    @Override
    public void saveSelectedPhone(int siteId, int userId, IPhoneData which) {
        // The lookup and the write run together on the IO executor. A missing row is inserted; an
        // existing row keeps its key and only its id changes.
        mSchedulers.getIo().execute(() -> {
            RoomPhoneData roomPhoneData = mAppDatabase.roomPhoneDataDao().findPhoneData(siteId, userId);
            if (roomPhoneData == null) {
                mAppDatabase.roomPhoneDataDao().insert(siteId, userId, which.getId());
            } else {
                roomPhoneData.id = which.getId();
                mAppDatabase.roomPhoneDataDao().update(roomPhoneData);
            }
        });
    }
}
