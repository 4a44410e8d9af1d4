/*
 * Stores one operator info record, read directly or as LiveData, with partial updates for login
 * info, state, avatar and work state, and clear to reset it.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.StateAgentInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;

public interface ISelfUserDataSource {
    void clear();
    void save(IOperatorInfo operatorInfo);
    void saveLoginInfo(StateAgentInfo infoData);
    IOperatorInfo get();
    LiveData<IOperatorInfo> getLive();
    void saveStateChange(UserState state);
    void updateAvatar(String url);
    void removeAvatar();
    void saveWorkState(int workState);
}
