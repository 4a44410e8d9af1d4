/*
 * Holds the session received at login, persists it as JSON in preferences, and publishes both the
 * session and the authorization state through LiveData. As a DataProvider subscriber it handles
 * login_ok and ResumeOkMsg. Both pass agent info to the self-user source and post an authorized
 * state. login_ok replaces the session, while ResumeOkMsg refreshes the agent info and features of
 * an existing one. onLogout clears the session and posts an unauthorized state.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.interfaces.ISessionData;
import com.fensanix.agentapp.app.interfaces.model.client.IOperatorInfo;
import com.fensanix.agentapp.app.interfaces.model.client.Operator;
import com.fensanix.agentapp.app.interfaces.model.client.StateAgentInfo;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.agent_info;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.interfaces.rest.ApiAgent;

import java.util.ArrayList;
import java.util.List;

public class SessionProvider implements ISessionProvider, DataProvider.Subscriber, LogoutAware {

    public static final int KEY_AGENT_INFO = R.string.app_agent_info;
    MutableLiveData<ISessionData> sessionDataMutableLiveData = new MutableLiveData<>();
    /**
     * Message classes returned by getSubscribeClassList; each has a matching onMessage overload.
     */
    protected final List<Class> socketMessageList = new ArrayList<>();
    private MutableLiveData<AuthorizationState> authorizationStateMutableLiveData = new MutableLiveData<>();
    private PreferenceProvider preferenceProvider;
    login_ok sessionData;
    private final Gson gson;
    private ISelfUserDataSource selfUserDataSource;

    public SessionProvider(Gson gson, PreferenceProvider preferenceProvider, ISelfUserDataSource selfUserDataSource) {
        this.preferenceProvider = preferenceProvider;
        this.selfUserDataSource = selfUserDataSource;
        this.gson = gson;
        socketMessageList.add(ResumeOkMsg.class);
        socketMessageList.add(login_ok.class);
        // setValue takes effect immediately and must be called on the main thread, so construction
        // belongs there; observers start from an unauthorized state.
        authorizationStateMutableLiveData.setValue(new AuthorizationState(false, null));
        // Restores the session saved by an earlier setLoginInfo, so ids are available before the
        // socket logs in again.
        if (preferenceProvider.getString(KEY_AGENT_INFO) != null) {
            sessionData = gson.fromJson(preferenceProvider.getString(KEY_AGENT_INFO), login_ok.class);
            sessionDataMutableLiveData.setValue(sessionData);
        }
    }

    public void setLoginInfo(login_ok info) {
        // Null clears the stored JSON and returns early, so JivoApplication.setLoginInfo is called
        // only with a real session.
        if (info == null) {
            sessionData = null;
            preferenceProvider.setString(KEY_AGENT_INFO, null);
            notifySessionDataChange();
            return;
        }
        sessionData = info;
        preferenceProvider.setString(KEY_AGENT_INFO, gson.toJson(info));
        notifySessionDataChange();
        JivoApplication.get().setLoginInfo(info);
    }

    private void notifySessionDataChange() {
        sessionDataMutableLiveData.postValue(sessionData);
    }

    @Override
    public int getUserId() {
        // Returns 0 when there is no session or no agent info, e.g. before login or after logout.
        if (sessionData != null && sessionData.agent_info != null) {
            return sessionData.agent_info.agent_id;
        } else {
            return 0;
        }
    }

    @Override
    public int getSiteId() {
        if (sessionData != null && sessionData.agent_info != null) {
            return sessionData.agent_info.site_id;
        } else {
            return 0;
        }
    }

    @Override
    public LiveData<ISessionData> getSessionLive() {
        return sessionDataMutableLiveData;
    }

    @Override
    public ISessionData getSessionData() {
        return sessionData;
    }

    @Override
    public LiveData<AuthorizationState> getAuthStateLive() {
        return authorizationStateMutableLiveData;
    }

    @Override
    public List<Class> getSubscribeClassList() {
        return socketMessageList;
    }

    public void onMessage(login_ok msg) {
        setLoginInfo(msg);
        selfUserDataSource.saveLoginInfo(new StateAgentInfo(msg.agent_info));
        // Each new state takes the current one as its second argument.
        authorizationStateMutableLiveData.postValue(new AuthorizationState(true, authorizationStateMutableLiveData.getValue()));
    }

    public void onMessage(ResumeOkMsg msg) {
        agent_info agentInfo = msg.getAgentInfo();
        selfUserDataSource.saveLoginInfo(new StateAgentInfo(agentInfo));
        // Without a stored session, only the login info and the auth state are updated, and
        // nothing is persisted.
        if (sessionData != null) {
            sessionData.agent_info = agentInfo;
            sessionData.features = msg.getFeatures();
            setLoginInfo(sessionData);
        }
        authorizationStateMutableLiveData.postValue(new AuthorizationState(true, authorizationStateMutableLiveData.getValue()));
    }

    @Override
    public Either<Failure, Boolean> setCallMobileFlag(Boolean aBoolean) {
        // Site and user ids come from the session and are 0 when none is stored.
        Either loginResult = ApiAgent.changeCallMobile(getSiteId(), getUserId(), aBoolean);
        if (loginResult.isRight()) {
            return new Right<>(true);
        } else {
            // Request failed: revert the flag locally
            IOperatorInfo info = selfUserDataSource.get();
            ((Operator) info).setCallMobile(!aBoolean);
            // Assumes a saved Operator profile; save then works out its status again from pending
            // login info or the previous profile.
            selfUserDataSource.save(info);
            return new Left<>((Failure) loginResult.getLeftValue());
        }
    }

    @Override
    public void onLogout() {
        // Clears the persisted session first, then posts the unauthorized state carrying the
        // previous one.
        setLoginInfo(null);
        authorizationStateMutableLiveData.postValue(new AuthorizationState(false, authorizationStateMutableLiveData.getValue()));
    }

}
