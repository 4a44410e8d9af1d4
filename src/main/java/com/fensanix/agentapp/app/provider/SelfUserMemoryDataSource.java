/*
 * Keeps the signed-in operator's profile in memory and publishes every change through LiveData.
 * Login info saved before the profile arrives holds any status and work-state changes made in the
 * meantime. The next save copies that status into the profile and discards the login info. clear
 * resets both and posts null.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.Operator;
import com.fensanix.agentapp.app.interfaces.model.client.StateAgentInfo;
import com.fensanix.agentapp.app.interfaces.model.client.UserState;

import timber.log.Timber;

public class SelfUserMemoryDataSource implements ISelfUserDataSource {

    protected StateAgentInfo login;
    protected Operator operatorInfo;
    /**
     * Updated only by postValue, so observers may see only the latest of several quick changes.
     */
    protected MutableLiveData<IOperatorInfo> profile = new MutableLiveData<>();

    @Override
    public IOperatorInfo get() {
        return operatorInfo;
    }

    @Override
    public LiveData<IOperatorInfo> getLive() {
        return profile;
    }

    @Override
    public void clear() {
        operatorInfo = null;
        login = null;
        notifyOperatorChanges();
    }

    @Override
    public void save(IOperatorInfo info) {
        // Status priority: pending login info first, then the previous profile, else ONLINE; e.g.
        // no login info and no earlier profile gives ONLINE. info must be an Operator, or the cast
        // throws ClassCastException.
        UserState userState = UserState.ONLINE;
        if (login != null && login.getUserState() != null) {
            userState = login.getUserState();
            login = null;
        } else if (this.operatorInfo != null) {
            userState = operatorInfo.getState();
        }
        ((Operator) info).setState(userState);
        operatorInfo = (Operator) info;
        notifyOperatorChanges();
    }

    private void notifyOperatorChanges() {
        profile.postValue(operatorInfo);
    }

    @Override
    public void saveLoginInfo(StateAgentInfo info) {
        login = info;
    }

    @Override
    public void saveStateChange(UserState state) {
        if (operatorInfo != null) {
            Timber.i("changed my status");
            operatorInfo.setState(state);
            notifyOperatorChanges();
        } else if (login != null) {
            Timber.i("changed my status but login");
            login.setState(state.getId());
        }
    }

    @Override
    public void saveWorkState(int state) {
        if (operatorInfo != null) {
            Timber.i("changed work status");
            operatorInfo.setWorkState(state);
            notifyOperatorChanges();
        } else if (login != null) {
            Timber.i("changed work status but login");
            login.setWorkState(state);
        }
    }

    @Override
    public void updateAvatar(String base64Icon) {
        if (operatorInfo != null) {
            operatorInfo.setImage(base64Icon);
            notifyOperatorChanges();
        }
    }

    @Override
    public void removeAvatar() {
        if (operatorInfo != null) {
            // An empty string, not null, marks the avatar as removed.
            operatorInfo.setImage("");
            notifyOperatorChanges();
        }
    }

}
