/*
 * Keeps one mutable CallView snapshot of the active call and republishes it through a
 * MediatorLiveData whenever a merged source fires. The sources are the telephony provider's
 * active-call state, its end-call failures, and, once a client id is known, that client's profile.
 * init must run before anything else: it seeds the snapshot from the ICallSession, registers the
 * sources and starts the provider. With auto-accept set, the call is accepted through the
 * session's webhook at init and answered again whenever a start-like status arrives. Transfer,
 * accept and reject requests read ids from the snapshot or the session, not from their arguments.
 */
package com.fensanix.agentapp.app.telephony.call;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app._arch.EitherObserver;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.IUserRepository;
import com.fensanix.agentapp.app.telephony.shared.domain.EndCallFailure;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallSession;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.util.ClientAvatarResolver;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.IAvatarResolver;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.model.pojo.rmo.WidgetInfo;
import com.fensanix.mobile.support.log.Logs;

import timber.log.Timber;

public class CallViewModel extends ViewModel {

    /**
     * Always emits the same CallView instance, changed in place, so observers get no frozen copy
     * of earlier values.
     */
    private MediatorLiveData<ICallView> data;

    private IUserRepository userProvider;
    private IChannelProvider channelProvider;
    /**
     * Set once the client-profile source is registered, so later call states never add a second
     * source for it.
     */
    private boolean isAddedClientSource;
    private ICallSession callSessionData;
    /**
     * The single snapshot that every handler mutates and reposts; it is created in init, so the
     * handlers and transferCall assume init has run.
     */
    private CallView cachedData;
    private IFeaturesProvider featuresProvider;

    TransferCallUseCase transferCall;
    private ITelephonyProvider telephonyProvider;



    public CallViewModel() {
        data = new MediatorLiveData<>();
    }

    /**
     * Runs only on the first call, because telephonyProvider doubles as the initialised flag; a
     * recreated view that reuses this model keeps its existing sources.
     */
    public void init(FakeInjector component, ICallSession data) {
        if (this.telephonyProvider != null) {
            return;
        }
        this.transferCall = new TransferCallUseCase(component);

        callSessionData = data;
        Timber.i("init callviewmodel phone=%s webhook=%s autoaccept=%s", callSessionData.getPhone(), callSessionData.getWebhookUrl(), callSessionData.isAutoAccept());

        this.telephonyProvider = component.getComponent(ITelephonyProvider.class);
        this.featuresProvider = component.getComponent(IFeaturesProvider.class);
        LiveData<ICallState> callLive = telephonyProvider.getActiveCall();
        // May be null when no call is active yet; addOtherSources then does nothing, and the
        // active-call source fills the snapshot in later.
        ICallState initState = callLive.getValue();
        cachedData = new CallView();
        IUserInfo userInfo = callSessionData.getUserInfo();
        cachedData.phone = callSessionData.getPhone();
        // transferEnabled is set true here and is not changed anywhere in this class.
        cachedData.transferEnabled = true;
        Timber.i("set phone data %s", cachedData.getPhone());
        // When the session carries user info, it supplies the name and avatar before any client
        // profile arrives.
        if (userInfo != null) {
            bindUserData(userInfo);
        }
        cachedData.accepted = callSessionData.isAutoAccept();
        // setValue is synchronous and must run on the main thread, so an observer attached right
        // after init sees the seeded snapshot; the handlers below use postValue instead.
        this.data.setValue(cachedData);
        // Both providers must be assigned before addOtherSources below, which dereferences them
        // for the initial state.
        this.userProvider = component.getComponent(IUserRepository.class);
        this.channelProvider = component.getComponent(IChannelProvider.class);
        component.getComponent(ITelephonyProvider.class);

        this.data.addSource(callLive, this::callStateChanged);
        this.data.addSource(telephonyProvider.getEndCallFailure(), this::onFailure);

        addOtherSources(initState);
        // An accept goes out here only when the webhook URL is non-empty and auto-accept is also
        // set.
        if (!JivoStringUtils.isEmpty(callSessionData.getWebhookUrl())) {
            if (callSessionData.isAutoAccept()) {
                telephonyProvider.acceptFromWebhook(callSessionData.getWebhookUrl(), callSessionData.getToken(), callSessionData.getCallId(), callSessionData.getEvent());
            }
        }
        telephonyProvider.start();
    }

    /**
     * Null failures and any failure other than EndCallFailure are ignored; an end reason is stored
     * on the snapshot and reposted so the view can show it.
     */
    private void onFailure(Failure failure) {
        if(failure == null) {
            return;
        }
        if(failure instanceof EndCallFailure) {
            String reason = ((EndCallFailure) failure).getReason();
            Timber.i("failure reason received %s", reason);
            cachedData.setReason(reason);
            data.postValue(cachedData);
        }
    }

    /**
     * Called with the initial state and again on every non-null state change. Channel type and
     * name are refreshed from the widget id each time. The client-profile source is added at most
     * once, and only for a non-zero client id: states with client id 0 and then 42 add it on the
     * second state. The resolver is reset to one built from the client id alone until the profile
     * arrives.
     */
    private void addOtherSources(ICallState initState) {
        if (initState == null) {
            return;
        }
        WidgetInfo info = this.channelProvider.getChannelInfo(initState.getWidgetId());
        if (info != null) {
            cachedData.setChannelType(info.getJointType());
            cachedData.setChannelName(info.getSiteUrl());
        }
        if (isAddedClientSource) {
            return;
        }
        if (initState.getClientId() != 0 && !isAddedClientSource) {
            isAddedClientSource = true;
            cachedData.resolver = new ClientAvatarResolver(initState.getClientId(), null, null);
            data.addSource(userProvider.getClientLive(initState.getClientId()), this::clientChange);
        }
    }

    /**
     * Overwrites the name and avatar resolver; it serves both the session user info and the live
     * client profile, so whichever comes later wins.
     */
    private void bindUserData(IUserInfo userInfo) {
        Timber.i(userInfo.toString());
        String name = userInfo.getName();

        cachedData.setName(name);
        cachedData.resolver = new ClientAvatarResolver(userInfo.getId(), userInfo.getVisitorId(), userInfo.getImage());
    }

    private void clientChange(IFullClientInfo userInfo) {
        Timber.i(userInfo.toString());
        bindUserData(userInfo);
        cachedData.countryCode = userInfo.getCountry_code();
        // City falls back to region and then to country, taking the first non-empty of the three.
        cachedData.city = JivoStringUtils.firstNotEmpty(userInfo.getCity(), userInfo.getRegion(), userInfo.getCountry());
        data.postValue(cachedData);
    }

    /**
     * END, ERROR and AGENT_DISCONNECTED are treated as terminal and only record endTime, so phone,
     * callId and type keep their values from the last live state. Every non-null state also
     * updates the start time, status and raw state, and may add sources.
     */
    private void callStateChanged(ICallState data) {
        Timber.i("call changed %s", data);
        Logs.getDebug().d("Call state changed to %s", data);
        if (data != null) {
            CallBody.CallStatus status = CallBody.CallStatus.forType(data.getStatus());
            if (!status.is(CallBody.CallStatus.END, CallBody.CallStatus.ERROR, CallBody.CallStatus.AGENT_DISCONNECTED)) {
                cachedData.phone = data.getPhone();
                cachedData.callId = data.getCallId();
                cachedData.type = data.getType();
            } else {
                cachedData.endTime = data.getEndTime();
            }

            cachedData.startTime = data.getStartTime();
            cachedData.callState = data;
            cachedData.status = data.getStatus();
            addOtherSources(data);

            Logs.getDebug().d("Call session data %s", callSessionData);

            // With auto-accept, each START, START_VOX or RETRY state triggers answerCall with the
            // callId just copied from that state.
            if (callSessionData.isAutoAccept()) {
                if (status.is(CallBody.CallStatus.START, CallBody.CallStatus.START_VOX, CallBody.CallStatus.RETRY)) {
                    telephonyProvider.answerCall(cachedData.callId);
                }
            }
        } else {
            // Clears callState; CallView.getChatId and getClientId dereference it, so readers
            // check getCallState first.
            cachedData.callState = null;
        }
        this.data.postValue(cachedData);
    }

    public LiveData<ICallView> getCallStateLiveData() {
        return data;
    }


    /**
     * Read-only view of the snapshot, plus setReason, which CallViewModel uses for end-call
     * reasons.
     */
    public static interface ICallView {
        public String getCountryCode();

        public String getCity();

        public String getChannelName();


        public IAvatarResolver getAvatarResolver();

        public String getName();

        public String getPhone();

        public String getStatus();

        public String getCallId();

        public String getType();

        public ICallState getCallState();

        boolean isAccepted();

        public long getEndTime();

        public long getStartTime();

        public int getChatId();

        public int getClientId();

        public void setReason(String reason);
        public String getReason();

        public boolean isTransferEnabled();

        String getChannelType();
    }

    /**
     * Plain holder filled through package-private fields by CallViewModel. Name, phone and channel
     * name start as empty strings; the other strings start as null.
     */
    public static class CallView
            implements ICallView {

        String status;
        String callId;
        IAvatarResolver resolver;
        String type;
        ICallState callState;
        boolean accepted;
        long endTime;
        long startTime;
        String reason;
        public boolean transferEnabled;
        public String countryCode;
        public String city;
        private String channelType;

        @Override
        public String getCountryCode() {
            return countryCode;
        }

        @Override
        public String getCity() {
            return city;
        }

        String channelName = "";

        String name = "";

        String phone = "";

        @Override
        public String getChannelName() {
            return channelName;
        }


        @Override
        public IAvatarResolver getAvatarResolver() {
            return resolver;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPhone() {
            return phone;
        }

        @Override
        public String getStatus() {
            return status;
        }

        @Override
        public String getCallId() {
            return callId;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public ICallState getCallState() {
            return callState;
        }

        @Override
        public boolean isAccepted() {
            return accepted;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        /**
         * Valid only while a call state is held; with callState null this and getClientId throw.
         */
        @Override
        public int getChatId() {
            return callState.getChatId();
        }

        @Override
        public int getClientId() {
            return callState.getClientId();
        }

        @Override
        public void setReason(String format) {
            this.reason = format;
        }

        @Override
        public String getReason() {
            return reason;
        }

        @Override
        public boolean isTransferEnabled() {
            return transferEnabled;
        }

        public void setChannelName(String siteUrl) {
            this.channelName = siteUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        @Override
        public String getChannelType() {
            return channelType;
        }

    }


    /**
     * Sends the transfer with the callId last copied from a live state, which is null if none has
     * arrived yet. A success result is ignored, and a failure is only logged.
     */
    public void transferCall(int agentId) {
        Timber.i("transfer call to %s", agentId);
        this.transferCall.performAsync(new TransferCallUseCase.TransferParam(cachedData.callId, agentId), new EitherObserver<Void>() {
            @Override
            public void onResult(Void result) {
                // nothing
            }

            @Override
            public void onFailure(Failure failure) {
                Timber.i(failure.toString());
            }
        });
    }

    /**
     * The callId argument is unused; the accept is sent with the session's webhook URL, token,
     * call id and event.
     */
    public void onAccept(String callId) {
        Timber.i("on accept call pressed, has webhook %s", callSessionData.getWebhookUrl());
        telephonyProvider.acceptFromWebhook(
                callSessionData.getWebhookUrl(),
                callSessionData.getToken(),
                callSessionData.getCallId(),
                callSessionData.getEvent());
    }

    /**
     * The callId argument is unused; the reject is sent with the session's webhook URL, token and
     * call id, without the event.
     */
    public void onReject(String callId) {
        Timber.i("on reject call pressed, has webhook %s", callSessionData.getWebhookUrl());
        telephonyProvider.rejectFromWebhook(callSessionData.getWebhookUrl(),
                callSessionData.getToken(),
                callSessionData.getCallId());
    }
}
