/*
 * Runs the agent's telephony: when session data arrives it asks the server whether telephony is
 * active, logs the vox data source in, tracks every call in callStateMap by call id, and publishes
 * state, phone data, the active call and end reasons through LiveData. Work arrives from LiveData
 * observers, from two broadcast receivers, from socket messages (call_invite, call_updated,
 * call_reject) and from UI calls; much of the call handling goes through execute() onto one
 * telephony executor. Outgoing calls live under a temporary UUID until success() moves them to the
 * server id. A pendingCallUseCase waits until the SDK reports LOGIN or CALL_INCOMING. Ended calls
 * are dropped from the caches after CACHED_TIME seconds, and the SDK is disconnected 10 seconds
 * later if no call has become active.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.features.archive.CallTypes;
import com.fensanix.agentapp.app.interfaces.ISessionData;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.push.JivoRemoteNotification;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.push.PushReceiver;
import com.fensanix.agentapp.app.telephony.call_invite;
import com.fensanix.agentapp.app.telephony.call_reject;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;
import com.fensanix.agentapp.app.telephony.shared.entity.CallState;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyState;
import com.fensanix.agentapp.app.telephony.shared.entity.RmoTelephonyState;
import com.fensanix.agentapp.app.telephony.shared.entity.TelephonyData;
import com.fensanix.agentapp.app.telephony.shared.entity.TelephonyState;
import com.fensanix.agentapp.app.telephony.shared.entity.TelephonyStateEnum;
import com.fensanix.agentapp.app.telephony.shared.entity.call_updated;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.SingleLiveEvent;
import com.fensanix.mobile.support.log.Logs;
import com.melbevex.sdk.client.Node;
import com.melbevex.webrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import utils.IntentsKt;

public class TelephonyProvider implements ITelephonyProvider, LogoutAware, IOutgoingResultListener {

    /**
     * Action for the app-wide receiver registered in the constructor; createDeclineIntent builds
     * intents with this action and the matching extras.
     */
    private static final String ACTION_DECLINE_WEBHOOK = "decline_webhook_event";
    /**
     * Action for the local-broadcast receiver; createRejectPush builds intents with this action.
     */
    private static final String ACTION_REJECT = "app_reject_call";
    private static final String PARAM_REJECT_AGENT_ID = "reject_call_agentid";
    /**
     * Seconds to wait after a call ends or is rejected before its id is removed from callStateMap,
     * map and userReaction, so late events for that id still find cached data.
     */
    public static final int CACHED_TIME = 2;

    protected final IPoolManager poolManager;
    protected final INetworkProvider networkProvider;
    protected final ISessionProvider sessionProvider;
    protected final IFeaturesProvider featuresProvider;
    protected final IRestNetwork restNetwork;
    protected final IActivityMonitor monitor;
    /**
     * Mutated in place and posted again as the same object by notifyTelephonyStateChange; it is
     * only replaced in onLogout.
     */
    protected TelephonyState telephonyState;
    /**
     * Single slot for work that must wait for the SDK: set by call, callToWidget and
     * acceptFromWebhook, run once by executePendingCallUseCase, and cleared by terminateCall and
     * onLogout.
     */
    PendingCallUseCase pendingCallUseCase;
    protected TelephonyData telephonyData;
    /**
     * The call shown to the UI. onCallInvite sets it only when it is null, while call,
     * callToWidget, success and call_updated replace it; terminateCall and stopAndDestroy set it
     * to null.
     */
    protected CallState activeCall;
    IVoxDataSource voxDataSource;

    IPhoneDataSource phoneDataSource;

    private IDeviceProvider deviceInfo;

    private final Executor telephonyExecutor;
    /**
     * Socket message types handed out by getSubscribeClassList; each has a matching onMessage
     * overload below.
     */
    protected final List<Class> socketMessageList = new ArrayList<>();

    /**
     * Set by start() and cleared by stopAndDestroy and onLogout; checkTelephonyState and startVox
     * log in to the SDK only while it is true.
     */
    protected boolean needAuth = false;

    /**
     * Call records keyed by call id. Outgoing calls are first stored under a random UUID and moved
     * to the server id in success().
     */
    protected Map<String, CallState> callStateMap = new ConcurrentHashMap<>();
    /**
     * Push payloads of invites that became the active call; accept and reject look up the webhook
     * URL, token and call id here.
     */
    protected Map<String, CallPush> callPushMap = new ConcurrentHashMap<>();
    /**
     * Ids of calls the agent acted on (placed, accepted or rejected). determineEndCallOrWaiting
     * uses this set to choose between ending a call at once and waiting 10 seconds.
     */
    protected Map<String, Boolean> userReaction = new ConcurrentHashMap<>();

    private MutableLiveData<ITelephonyData> telephonyDataMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<ITelephonyState> telephonyStateTelephony = new MutableLiveData<>();
    private MutableLiveData<ICallState> callStateMutableLiveData = new MutableLiveData<>();
    /**
     * A SingleLiveEvent, so each end reason is delivered once and not replayed to a new observer.
     */
    private MutableLiveData<Failure> callEndReasonLiveData = new SingleLiveEvent<>();

    /**
     * Ids of invites already handled, used as a set (the value is only a placeholder); it stops
     * onCallInvite and onCallInviteSave from processing the same invite twice.
     */
    Map<String, String> map = new ConcurrentHashMap<>();
    private final TelephonyNotificationObserver telephonyNotificationObserver;

    public TelephonyProvider(INetworkProvider networkProvider,
                             IPoolManager poolManager,
                             ISessionProvider sessionProvider,
                             IFeaturesProvider featuresProvider,
                             IRestNetwork restNetwork,
                             IActivityMonitor monitor,
                             NotificationController notificationController,
                             IVoxDataSource voxDataSource,
                             IPhoneDataSource phoneDataSource,
                             IDeviceProvider deviceProvider) {
        this.poolManager = poolManager;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.featuresProvider = featuresProvider;
        this.restNetwork = restNetwork;
        this.monitor = monitor;
        this.voxDataSource = voxDataSource;
        this.phoneDataSource = phoneDataSource;
        this.deviceInfo = deviceProvider;
        this.telephonyExecutor = poolManager.createSingleExecutor();
        // Starts as NONE until checkTelephonyState gets the server status.
        telephonyState = new TelephonyState(TelephonyStateEnum.NONE, null);

        socketMessageList.add(call_updated.class);
        socketMessageList.add(call_invite.class);
        socketMessageList.add(call_reject.class);

        // Session changes trigger the server status check, and SDK state changes drive the call
        // lifecycle in onSdkStateChanged.
        sessionProvider.getSessionLive().observeForever(this::onSessionData);
        featuresProvider.getMiscLiveData().observeForever(this::onFeatureChanged);

        this.voxDataSource.getSdkState().observeForever(this::onSdkStateChanged);

        JivoApplication context = JivoApplication.get();
        // Registered not exported, so only intents sent from inside the app reach it; the extras
        // keys must match createDeclineIntent.
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String webhook_url = intent.getStringExtra("arg_webhook");
                String token = intent.getStringExtra("arg_token");
                String call_id = intent.getStringExtra("arg_callid");
                rejectFromWebhook(webhook_url, token, call_id);
            }
        }, new IntentFilter(ACTION_DECLINE_WEBHOOK), ContextCompat.RECEIVER_NOT_EXPORTED);

        // The extras keys must match createRejectPush; a missing agent id reads as 0, which
        // differs from any real user id and so ends the call at once.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String event = intent.getStringExtra("arg_event");
                        String call_id = intent.getStringExtra("arg_callid");
                        int agentId = intent.getIntExtra(PARAM_REJECT_AGENT_ID, 0);

                        determineEndCallOrWaiting(call_id,event,agentId);
                    }
                },
                new IntentFilter(ACTION_REJECT));
        // The notification observer shows and hides call notifications and gets a reference back
        // to this provider.
        this.telephonyNotificationObserver = new TelephonyNotificationObserver(context,
                notificationController);
        this.telephonyNotificationObserver.bindTelephonyProvider(this);
        Logs.getTel().i("creating provider %s", hashCode());
    }


    /**
     * Three cases: an "error" event or a reject by another agent ends the call now; a reject for
     * this agent on a call with no recorded reaction also ends it now; if the agent did react, the
     * check is repeated after 10 seconds. For example, with userId 42, an event with agentId 42
     * for a call the agent accepted waits, while agentId 7 ends it immediately.
     */
    private void determineEndCallOrWaiting(String callId, String event, int agentId) {
        Logs.getTel().i("determineEndCallOrWaiting callid %s event %s agentId %s", callId, event, agentId);
        boolean error = event.equalsIgnoreCase("error");
        if (error || (agentId != sessionProvider.getUserId())) {
            Logs.getTelDebug().i("determineEndCallOrWaiting, call endCall 1");
            endCall(callId);
        } else if(agentId == sessionProvider.getUserId() && !userReaction.containsKey(callId)) {

            Logs.getTel().i("we don't have reaction for callid %s event %s agentId %s", callId, event, agentId);
            Logs.getTelDebug().i("determineEndCallOrWaiting, call endCall 2");
            endCall(callId);
        } else if (agentId == sessionProvider.getUserId() && userReaction.containsKey(callId)){
            Logs.getTel().i("we have reaction for callid %s event %s agentId %s", callId, event, agentId);
            poolManager.schedule(() -> {
                checkForActiveCallAndTerminate(callId);
            }, 10, TimeUnit.SECONDS);

        }
    }

    /**
     * Runs 10 seconds after a reject event. The call survives only if the SDK is ringing with this
     * same id (compared ignoring case); any other SDK state ends it.
     */
    private void checkForActiveCallAndTerminate(String callId) {
        ISdkState curState = voxDataSource.getSdkState().getValue();
        if (curState != null && curState.getState() == ISdkState.SdkState.CALL_INCOMING) {
            // an incoming call with another id is ringing, so this one is finished
            if (!callId.equalsIgnoreCase(curState.getCallId())) {
                Logs.getTelDebug().i("checkForActiveCallAndTerminate, call endCall 2");
                endCall(callId);
            }
        } else {
            Logs.getTelDebug().i("checkForActiveCallAndTerminate, call endCall 1");
            endCall(callId);
        }
    }

    /**
     * Builds the intent read by the not-exported receiver, which passes the webhook URL, token and
     * call id to rejectFromWebhook.
     */
    public static Intent createDeclineIntent(Context context, String call_id, String phone, String token, String webhook_url) {
        Intent intent = new Intent(ACTION_DECLINE_WEBHOOK);
        intent.putExtra("arg_callid", call_id);
        intent.putExtra("arg_token", token);
        intent.putExtra("arg_webhook", webhook_url);
        IntentsKt.makeExplicit(intent);
        return intent;
    }

    /**
     * Builds the local broadcast read in the constructor; the event and agent id feed
     * determineEndCallOrWaiting.
     */
    public static Intent createRejectPush(String event, String call_id, int agentId){
        Intent intent = new Intent(ACTION_REJECT);
        intent.putExtra("arg_callid", call_id);
        intent.putExtra("arg_event", event);
        intent.putExtra(PARAM_REJECT_AGENT_ID, agentId);
        IntentsKt.makeExplicit(intent);
        return intent;
    }


    /**
     * LOGIN marks telephony CONNECTED, runs any pending use case (such as an outgoing call placed
     * before login) and tells the server the agent is available. CALL_INCOMING makes sure a record
     * exists for the ringing id and marks it started. Failures end the call.
     */
    private void onSdkStateChanged(ISdkState iSdkState) {
        if (iSdkState == null) return;

        switch (iSdkState.getState()) {
            case LOGIN:
                Logs.getTel().d("Sdk state changed to LOGIN, telephony state to CONNECTED");
                telephonyState.setState(TelephonyStateEnum.CONNECTED);
                notifyTelephonyStateChange();
                executePendingCallUseCase();
                notifyRmoState(true, false);
                break;
            case CALL_INCOMING:
                Logs.getTel().d("Sdk state changed to INCOMING");
                CallState call = getCallForId(iSdkState.getCallId());
                // The record is created here if no invite or update has arrived for this id yet.
                CallStateMerger.makeCallStart(call);
                // A use case waiting for the SDK, such as an accept through the webhook, can run
                // once the call rings.
                executePendingCallUseCase();
                notifyCallDataChange();
                break;
            case SDK_FAILED:
                if (isWidgetCall(iSdkState)) {
                    Herald.announce(Announcement.MEDIA_CALL_FAILURE);
                }
                Logs.getTelDebug().i("onSdkStateChanged, terminate call");
                // A non-empty reason, so terminateCall also posts an EndCallFailure to
                // getEndCallFailure observers.
                terminateCall(iSdkState.getCallId(), "vox_error_sdk_failed");
                break;
            // No break here, so a failed call also falls into CALL_CLOSED and is ended.
            case CALL_FAILED:
                if (isWidgetCall(iSdkState)) {
                    Herald.announce(Announcement.MEDIA_CALL_FAILURE);
                }
            case CALL_CLOSED:
              Logs.getTelDebug().i("onSdkStateChanged, call endCall with CALL_CLOSED");
              // endCall passes an empty reason, so closing a call posts no failure.
              endCall(iSdkState.getCallId());
                break;
            default:
                break;
        }
    }

    /**
     * A null id counts as not a widget call. For other ids getCallForId creates an empty record if
     * none exists, which then reads as a non-widget call.
     */
    private boolean isWidgetCall(ISdkState iSdkState) {
        String callId = iSdkState.getCallId();
        if (callId == null) return false;

        return getCallForId(callId)
                .isWidgetCall();
    }

    /**
     * The field is cleared before execute() so the use case runs at most once, even if running it
     * leads back here through another SDK state change.
     */
    private void executePendingCallUseCase() {
        if (pendingCallUseCase != null) {
            Logs.getTel().e("Execute pending call use case");
            PendingCallUseCase useCase = pendingCallUseCase;
            pendingCallUseCase = null;
            useCase.execute();
        }
    }

    /**
     * Get-or-create for a call id: it never returns null and stores a fresh CallState carrying
     * only the id for an unknown id. Synchronized so two threads asking for the same new id share
     * one record.
     */
    private synchronized CallState getCallForId(String callId) {
        CallState callState = callStateMap.get(callId);
        Logs.getTel().i("Get call for id=%s, callState=%s", callId, callState);
        if (callState == null) {
            Logs.getTel().i(" -- There is no call state for callId=%s, create new one", callId);
            callState = new CallState();
            callState.setCallId(callId);
            callStateMap.put(callId, callState);
        }
        return callState;
    }

    private void onFeatureChanged(IFeaturesProvider.Features features) {
    }


    private void onSessionData(ISessionData sessionData) {
        if (sessionData == null) {
            Logs.getTel().i("session data null");
        } else {
            checkTelephonyState(sessionData);
        }
    }

    /**
     * Runs after a token refresh. If the response is not ok, nothing changes. If telephony is new
     * and active, NONE becomes DISCONNECTED (CONNECTED or DISCONNECTED stay as they are), phone
     * data is rebuilt with the saved selected phone, the SDK logs in when needAuth is set, and the
     * server hears the agent is available. Otherwise the state becomes DISABLED with no phone
     * list.
     */
    private void checkTelephonyState(ISessionData sessionData) {
        restNetwork.refreshTokenIfNeeded(() -> {
            ApiTelephony.TelephonyResponse ans = ApiTelephony.retrieveTelephonyState(sessionProvider.getSiteId());
            if (ans != null && ans.ok) {
                if (ans.telephony_status.new_telephony) {
                    if (ans.telephony_status.is_active) {
                        // A copy of the server list; a null list becomes an empty one so later
                        // code can iterate it.
                        List<IPhoneData> phoneDataList = new ArrayList<>(ans.telephony_status.phone_list == null ? Collections.<IPhoneData>emptyList() : ans.telephony_status.phone_list);
                        if (telephonyState.getState() == TelephonyStateEnum.NONE) {
                            telephonyState.setState(TelephonyStateEnum.DISCONNECTED);
                        }
                        telephonyState.setPhoneList(phoneDataList);
                        // The last argument is the node used for SDK login in startVox and start.
                        telephonyData = new TelephonyData(phoneDataList, ans.telephony_status.balance, ans.telephony_status.country_code, ans.telephony_status.currency, phoneDataSource.getSelectedPhone(sessionProvider.getSiteId(), sessionProvider.getUserId()), ans.telephony_status.node_id);
                        notifyTelephonyStateChange();
                        notifyTelephonyDataChange();
                        if (needAuth) {
                            startVox(sessionData);
                        }
                        notifyRmoState(true, false);
                    } else {
                        // non active
                        telephonyState.setState(TelephonyStateEnum.DISABLED);
                        telephonyState.setPhoneList(null);
                        notifyTelephonyStateChange();
                    }
                } else {
                    //  no new tel
                    telephonyState.setState(TelephonyStateEnum.DISABLED);
                    telephonyState.setPhoneList(null);
                    notifyTelephonyStateChange();
                }
            }
        });
    }

    /**
     * postValue makes this callable from any thread. It posts activeCall as it is now, null
     * included, which observers read as no call. If several posts happen before the main thread
     * runs, only the last value reaches observers.
     */
    private void notifyCallDataChange() {
        Logs.getTel().d("notifyCallDataChange to %s", activeCall);
        Logs.getTelDebug().i("notifyCallDataChange with activeCall=%s", activeCall);
        callStateMutableLiveData.postValue(activeCall);
    }

    private void notifyTelephonyDataChange() {
        telephonyDataMutableLiveData.postValue(telephonyData);
    }

    /**
     * Sends the agent's availability and on-call flag to the server over the socket connection.
     */
    private void notifyRmoState(boolean isAvailable, boolean onCall) {
        Logs.getTel().e("Notify rmo state available=%b, on call=%b", isAvailable, onCall);
        networkProvider.send(new RmoTelephonyState(isAvailable, onCall));
    }

    private void notifyTelephonyStateChange() {
        telephonyStateTelephony.postValue(telephonyState);
    }


    /**
     * needAuth and telephonyData are checked again on the network thread because a logout between
     * scheduling and running clears both.
     */
    private void startVox(ISessionData sessionData) {
        poolManager.executeNetwork(() -> {
            if (!needAuth || telephonyData == null) return;
            login(sessionData.getSessionUser().getVoxUser(), sessionData.getSessionUser().getVoxPassword(), telephonyData.getNode());
        });
    }

    @Override
    public void sendDTFM(String tone) {
        // Records the analytics event, then forwards the tone to the SDK.
        Herald.announce(Announcement.TELEPHONY_DTMF);
        voxDataSource.sendDTMF(tone);
    }


    /**
     * The result does not come back here: the SDK reports LOGIN through getSdkState, and
     * onSdkStateChanged then marks telephony CONNECTED.
     */
    @Override
    public void login(String user, String password, Node node) {
        Logs.getTel().d("TelephonyProvider: login(%s, ***, %s)", user, node);
        voxDataSource.login(JivoApplication.get().getApplicationContext(), user, password, node, poolManager.getExecutor());
    }

    /**
     * stopAndDestroy disconnects and posts first; the fields are then reset and posted again, so
     * observers end with state NONE and null telephony data.
     */
    @Override
    public void onLogout() {
        stopAndDestroy();
        telephonyData = null;
        pendingCallUseCase = null;
        telephonyState = new TelephonyState(TelephonyStateEnum.NONE, null);
        needAuth = false;
        callStateMap.clear();
        notifyTelephonyStateChange();
        notifyTelephonyDataChange();
    }

    /**
     * An empty reason, so no EndCallFailure is posted for a normal hang-up.
     */
    @Override
    public void endCall(String callId) {
        Logs.getTelDebug().i("endCall, terminateCall");
        terminateCall(callId, "");
    }

    /**
     * Wraps work for the telephony executor so an exception is only logged and does not reach the
     * executor.
     */
    private void execute(IRestNetwork.NetworkAction action) {
        telephonyExecutor.execute(() -> {
            try {
                action.execute();

            } catch (Exception e) {
                Logs.getTel().e(e);
            }
        });
    }


    /**
     * Ends a call on the telephony executor. An empty callId targets the active call. Cached data
     * for the call goes after CACHED_TIME seconds, a non-empty reason is posted as a failure, and
     * if the ended call is the active one it is posted, its notification hidden and activeCall
     * cleared. For example, a hang-up at 0 s drops caches at 2 s and disconnects the SDK at 10 s
     * unless a new call became active in between.
     */
    @Override
    public void terminateCall(final String callId, final String reason) {
        Logs.getTel().e("Terminate call, callId=%s, reason=%s", callId, reason);

        execute(() -> {
            Logs.getTel().i("terminate call callId=%s \n reason=%s ", callId, reason);
            Logs.getTelDebug().i("terminateCall, with activeCall=%s", activeCall);
            //copy
            final CallState adhocCall = activeCall;
            CallState call = JivoStringUtils.isEmpty(callId) ? adhocCall : getCallForId(callId);
            if (call != null) {
                CallStateMerger.makeCallEnd(call, reason);
                poolManager.schedule(() -> {
                    Logs.getTel().i("removed cached data for call %s", call.getCallId());
                    callStateMap.remove(call.getCallId());
                    map.remove(call.getCallId());
                    userReaction.remove(call.getCallId());
                }, CACHED_TIME, TimeUnit.SECONDS);
            } else {
                Logs.getTel().i("call is null");
            }

            if (!JivoStringUtils.isEmpty(reason)) {
                notifyCallErrorReason(reason);
            }
            pendingCallUseCase = null;
            // A reference comparison. A non-active call id leaves activeCall alone; with no id and
            // no active call both sides are null and the branch still runs.
            if (adhocCall == call) {
                Logs.getTel().i("clear call equals to active %s", adhocCall);
                // Posted before activeCall is cleared, so observers receive the ended call with
                // its end data first.
                notifyCallDataChange();
                telephonyNotificationObserver.hide();
                Logs.getTelDebug().i("terminateCall, set activeCall to null");
                activeCall = null;
            }

            // Delayed teardown: if no call has become active after 10 seconds, observers get null,
            // the server hears the agent is free, and the SDK is disconnected.
            poolManager.schedule(() -> {
                Logs.getTel().i("terminate schedulded");
                if (activeCall == null) {
                    Logs.getTel().i("terminate schedulded success");
                    Logs.getTelDebug().i("terminateCall, activeCall is null");
                    notifyCallDataChange();
                    notifyRmoState(true, false);
                    stopAndDestroy();
                }
            }, 10, TimeUnit.SECONDS);
        });
    }

    /**
     * Called with the server id once an outgoing call is created. The record made under tempId is
     * renamed; if a record already exists under callId, for example from an SDK or socket event
     * that arrived first, the two are merged and the existing one is kept. Either way the temp
     * entries are removed and the saved record becomes active.
     */
    @Override
    public void success(String tempId, String callId) {
        Logs.getTel().e("Success call tempId=%s, callId=%s", tempId, callId);
        CallState tempCall, toSaveCall;
        tempCall = getCallForId(tempId);
        tempCall.setCallId(callId);
        Herald.announce(Announcement.TELEPHONY_OUTGOING_CALL.copy().strValue1(callId));
        toSaveCall = getCallForId(callId);
        // An empty status picks the temp record as the one stored under the real id; otherwise the
        // record already under callId stays and CallStateMerger.merge combines the two.
        if (JivoStringUtils.isEmpty(tempCall.getStatus())) {
            callStateMap.put(callId, tempCall);
            userReaction.put(callId, true);
            toSaveCall = tempCall;
        } else {
            Logs.getTel().i("merging calls?");
            CallStateMerger.merge(tempCall, toSaveCall);
            userReaction.put(callId, true);
        }
        callStateMap.remove(tempId);
        userReaction.remove(tempId);
        Logs.getTelDebug().i("success, set activeCall to saveId = %s", toSaveCall);
        activeCall = toSaveCall;
        notifyCallDataChange();
    }

    /**
     * Only prepares the call: the OutgoingCallUseCase waits in pendingCallUseCase until the SDK
     * reports LOGIN or CALL_INCOMING, while a temporary record under a random UUID is shown at
     * once as the active outgoing call. success() later moves it to the server id.
     */
    @Override
    public void call(Integer clientId, String phone, IPhoneData selectedPhoneData) {
        Logs.getTel().i("trying to call %s on number=%s", clientId, phone);
        String tempID = UUID.randomUUID().toString();

        final PendingOutgoingCall pendingOutgoingCall = new PendingOutgoingCall(tempID, clientId, phone, selectedPhoneData);
        pendingCallUseCase = new OutgoingCallUseCase(this, pendingOutgoingCall, sessionProvider, restNetwork, poolManager, deviceInfo);
        CallState callState = getCallForId(tempID);
        callState.status = CallBody.CallStatus.AGENT_CONNECTED.getType();
        callState.phone = phone;
        callState.type = CallTypes.OUTGOING.getName();
        // A null client id is stored as 0.
        callState.clientId = clientId == null ? 0 : clientId;
        Logs.getTelDebug().i("call, set activeCall as outgoing call = %s", callState);
        activeCall = callState;
        callStateMap.put(tempID, callState);
        // Marks the call as agent-initiated, so a reject event for this agent waits 10 seconds
        // instead of ending the call at once.
        userReaction.put(tempID, true);
        notifyCallDataChange();
    }

    @Override
    public void callToWidget(Integer clientId, Integer widgetId, boolean withVideo) {
        Logs.getTel().d("TelephonyProvider: call into widget to clientId=%d", clientId);
        Logs.getTel().e("callToWidget(clientId=%d, widgetId=%d, video=%b)", clientId, widgetId, withVideo);
        String tempId = UUID.randomUUID().toString();

        final PendingOutgoingCall pendingOutgoingCall = new PendingOutgoingCall(tempId, clientId, widgetId);
        pendingCallUseCase = new OutgoingWidgetCallUseCase(this, pendingOutgoingCall, sessionProvider, restNetwork, poolManager, deviceInfo);
        CallState callState = getCallForId(tempId);
        callState.status = CallBody.CallStatus.AGENT_CONNECTED.getType();
        callState.type = CallTypes.OUTGOING.getName();
        callState.clientId = clientId == null ? 0 : clientId;
        callState.widgetId = widgetId == null ? 0 : widgetId;
        callState.video = withVideo;
        callState.speaker = withVideo;
        callState.isWidgetCall = true;

        Logs.getTelDebug().i("callToWidget, set activeCall as outgoing call = %s", callState);

        activeCall = callState;
        callStateMap.put(tempId, callState);
        userReaction.put(tempId, true);
        Logs.getTel().d("TelephonyProvider: notify call data change from call to widget method");
        notifyCallDataChange();
    }

    @Override
    public LiveData<ICallState> getActiveCall() {
        Logs.getTelDebug().i("getActiveCall, callStateMutableLiveData = %s", callStateMutableLiveData.getValue());
        return callStateMutableLiveData;
    }

    /**
     * Needs either an explicit id or an active call. The analytics duration is the seconds since
     * the active call's lastUpdated, or -1 with no active call: lastUpdated 100000 ms and now
     * 112500 ms give 12. The SDK answer runs on the pool so the telephony executor is not blocked,
     * and the status is set to AGENT_CONNECTED without waiting for the SDK.
     */
    @Override
    public void answerCall(String called) {
        execute(() -> {
            if (JivoStringUtils.isEmpty(called) && activeCall == null) {
                Logs.getTel().i("trying to answer call but no call");
                Logs.getTelDebug().i("answerCall, activeCall is null");
                return;
            }

            int duration = -1;
            if (activeCall != null) {
                Logs.getTelDebug().i("answerCall, activeCall is not null, %s", activeCall);
                duration = (int) (SystemClock.elapsedRealtime() - activeCall.lastUpdated) / 1000;
            }

            Herald.announce(Announcement.TELEPHONY_CALL_ACCEPT.copy()
                    .by("user")
                    .numValue1(duration)
                    .strValue1(called));

            String callId = JivoStringUtils.isEmpty(called) ? activeCall.getCallId() : called;
            Logs.getTel().i("answer call %s", callId);
            notifyRmoState(true, true);
            String finalCallId = callId;
            // The video flag comes from the active call even when an explicit id names another
            // call.
            final boolean video = activeCall != null && activeCall.isVideo();
            poolManager.execute(() -> {
                innerAnswerCall(finalCallId, video);
            });

            getCallForId(callId).status = CallBody.CallStatus.AGENT_CONNECTED.getType();
            notifyCallDataChange();
        });
    }

    private void innerAnswerCall(String callId, boolean video) {
        voxDataSource.answer(callId, video);
    }

    /**
     * The SDK rejects the call it is ringing with; callId is used only in the analytics event. The
     * server is told the agent is available before the reject is sent.
     */
    @Override
    public void declineCall(String callId) {
        Logs.getTel().i("decline call %s", callId);
        Logs.getTelDebug().i("declineCall, activeCall=%s", activeCall);
        Herald.announce(Announcement.TELEPHONY_CALL_DECLINE.copy()
                .by("user")
                .numValue1((int) (SystemClock.elapsedRealtime() - activeCall.startTime) / 1000)
                .strValue1(callId));
        notifyRmoState(true, false);
        voxDataSource.rejectCall();
    }

    /**
     * Ends the SDK call if there is an active call, then always calls endCall. An empty callId is
     * replaced by the active call's id; with no active call the given id is passed on unchanged.
     * Widget calls send no finish analytics event.
     */
    @Override
    public void hangUp(final String callId) {
        Logs.getTel().d("TP: hangup method for callId=%s", callId);
        execute(() -> {
            Logs.getTelDebug().i("hangUp, activeCall=%s", activeCall);
            final CallState call = activeCall;
            String mCallId = callId;
            if (call != null) {
                Logs.getTel().i("hang up call %s", mCallId);
                mCallId = JivoStringUtils.isEmpty(mCallId) ? call.getCallId() : mCallId;
                if (!call.isWidgetCall) {
                    Herald.announce(Announcement.TELEPHONY_CALL_FINISH.copy()
                            .by("user")
                            .numValue1((int) (SystemClock.elapsedRealtime() - call.startTime) / 1000)
                            .strValue1(callId));
                }

                Logs.getTel().d("TP: call vox data source hangup method for callId=%s", callId);
                // Availability goes to the server only when the SDK reports the hang-up succeeded.
                boolean callVoxDataSourceRight = voxDataSource.endCall().isRight();
                if (callVoxDataSourceRight) {
                    Logs.getTel().d("TP: notify rmo state callId=%s", callId);
                    notifyRmoState(true, false);
                } else {
                    Logs.getTel().e("TP: can not notify rmo state for call callId=%s", callId);
                }
            }
            Logs.getTelDebug().i("hangUp, call endCall");
            endCall(mCallId);
        });
    }

    /**
     * The stored flag follows the SDK result: success keeps the requested value and failure stores
     * the opposite, so asking to enable and failing stores false. An unknown id gets a new record
     * through getCallForId.
     */
    @Override
    public void enableSpeaker(String callId, boolean enable) {
        execute(() -> {
            Logs.getTel().i("enable speaker %s", callId);
            Either<Failure, Boolean> either = voxDataSource.enableLoudSpeaker(callId, enable);
            CallState call = getCallForId(callId);
            call.speaker = either.isRight() ? enable : !enable;
            Herald.announce(Announcement.TELEPHONY_SPEAKER.copy()
                    .numValue1(getCallForId(callId).speaker)
                    .strValue1(callId));
            notifyCallDataChange();
        });
    }

    /**
     * Same result rule as the speaker: hold is the requested value on success and its opposite on
     * failure. It is reported under the TELEPHONY_MUTE event.
     */
    @Override
    public void holdCall(String callId, boolean hold) {
        execute(() -> {
            Either<Failure, Boolean> either = voxDataSource.onHold(callId, hold);
            CallState call = getCallForId(callId);
            call.hold = either.isRight() ? hold : !hold;
            Herald.announce(Announcement.TELEPHONY_MUTE.copy()
                    .numValue1(getCallForId(callId).hold)
                    .strValue1(callId));
            notifyCallDataChange();
        });
    }

    /**
     * Stores whether the SDK result matches the request: success with enable true gives true,
     * failure with enable true gives false, and failure with enable false gives true.
     */
    @Override
    public void onVideo(String callId, boolean enable) {
        execute(() -> {
            Logs.getTel().i("Change video call for callId=%s to %b", callId, enable);
            Either<Failure, Boolean> either = voxDataSource.onVideo(callId, enable);
            CallState call = getCallForId(callId);
            call.video = either.isRight() == enable;
            notifyCallDataChange();
        });
    }

    /**
     * Same rule as onVideo for the front-camera flag.
     */
    @Override
    public void onCamera(String callId, boolean enable) {
        execute(() -> {
            Logs.getTel().i("Provider: Change camera for callId=%s to front=%b", callId, enable);
            Either<Failure, Boolean> either = voxDataSource.onCamera(callId, enable);
            CallState call = getCallForId(callId);
            call.frontCamera = either.isRight() == enable;
            notifyCallDataChange();
        });
    }

    @Override
    public void setViewRenderer(SurfaceViewRenderer viewRenderer) {
        voxDataSource.setViewRenderer(viewRenderer);
    }

    /**
     * Sets needAuth so the next status check logs in. It logs in right away only if telephony is
     * already DISCONNECTED, a state reached through checkTelephonyState or stopAndDestroy.
     */
    @Override
    public void start() {
        Logs.getTel().d("TelephonyProvider: start()");
        needAuth = true;
        poolManager.executeNetwork(() -> {
            if (telephonyState.getState() == TelephonyStateEnum.DISCONNECTED) {
                final ISessionData session = sessionProvider.getSessionLive().getValue();
                login(session.getSessionUser().getVoxUser(), session.getSessionUser().getVoxPassword(), telephonyData.getNode());
            }
        });

    }

    @Override
    public LiveData<ITelephonyState> getTelephonyState() {
        return telephonyStateTelephony;
    }

    @Override
    public LiveData<ITelephonyData> getTelephonyData() {
        return telephonyDataMutableLiveData;
    }

    @Override
    public LiveData<Failure> getEndCallFailure() {
        return callEndReasonLiveData;
    }


    /**
     * Accepts the active call. The webhook data comes from callPushMap under the active call's id,
     * not from the arguments. It first tries an SDK answer; if that succeeds the SDK already had
     * the call ringing and no webhook is sent. Otherwise an AcceptFromWebhookUseCase runs now when
     * CONNECTED, or waits as the pending use case until LOGIN. The call is marked AGENT_CONNECTED
     * in every case.
     */
    @Override
    public void acceptFromWebhook(String webhookUrl, String token, String callId, String host) {
        execute(() -> {
            Logs.getTelDebug().i("acceptFromWebhook, activeCall=%s", activeCall);
            final CallState call = activeCall;
            if (call != null) {
                String cId = call.getCallId();
                boolean callback = "callback".equals(call.getType());
                Herald.announce(Announcement.TELEPHONY_CALL_ACCEPT.copy()
                        .by("user")
                        .numValue1((int) (SystemClock.elapsedRealtime() - call.lastUpdated) / 1000)
                        .numValue2(callback)
                        .strValue1(cId));

                final CallPush pushCall = callPushMap.get(cId);
                // Recording the reaction makes a later reject event for this agent wait before
                // ending the call.
                userReaction.put(cId, true);
                Logs.getTel().i("accept from webhook %s", pushCall.getWebhook_url());
                Either<Failure, Boolean> either = voxDataSource.answer(cId, false);
                telephonyNotificationObserver.hide();
                if (either.isRight()) {
                    Logs.getTel().i("already incoming call, do not send webhook");

                } else {
                    // send accept to webhook
                    AcceptFromWebhookUseCase.AcceptWebhookCallParams webhookCallParams =
                            new AcceptFromWebhookUseCase.AcceptWebhookCallParams(pushCall.getWebhook_url(), pushCall.getToken(), pushCall.getCall_id());
                    AcceptFromWebhookUseCase webhookUseCase = new AcceptFromWebhookUseCase(restNetwork, webhookCallParams, this, sessionProvider.getUserId(), poolManager);
                    Logs.getTel().i("telephonyState %s", telephonyState.getState().toString());
                    if (telephonyState.getState() == TelephonyStateEnum.CONNECTED) {
                        Logs.getTel().i("state changed accepting hook");
                        webhookUseCase.execute();
                    } else {
                        Logs.getTel().i("not connected");
                        pendingCallUseCase = webhookUseCase;
                        if (telephonyState.getState() == TelephonyStateEnum.CONNECTED) {
                            Logs.getTel().i("status already changed");
                            acceptFromWebhook(webhookUrl, token, callId, host);
                        }
                    }

                }
                call.status = CallBody.CallStatus.AGENT_CONNECTED.getType();
                notifyCallDataChange();
            } else {
                Logs.getTel().i("no active call ??");
            }
        });
    }

    @Override
    public void rejectFromWebhook(String webhookUrl, String token, String callId) {
        execute(() -> {
            //copy ref to be consistent
            Logs.getTelDebug().i("rejectFromWebhook, activeCall=%s", activeCall);
            final CallState call = activeCall;
            String cId = "";
            // The active call matches when no id is given or when the ids are equal ignoring case.
            if (call != null && (JivoStringUtils.isEmpty(callId) || callId.equalsIgnoreCase(call.getCallId()))) {
                cId = call.getCallId();
                Herald.announce(Announcement.TELEPHONY_CALL_DECLINE.copy()
                        .by("user")
                        .numValue1((int) (SystemClock.elapsedRealtime() - call.startTime) / 1000)
                        .strValue1(cId));
                final CallPush pushCall = callPushMap.get(cId);
                userReaction.put(cId, true);
                Logs.getTel().i("reject from webhook %s", pushCall != null ? pushCall.getWebhook_url() : null);
                ISdkState sdkState = voxDataSource.getSdkState().getValue();
                telephonyNotificationObserver.hide();
                // A call still ringing in the SDK is rejected there. Otherwise a stored push sends
                // the reject to the webhook after a token refresh.
                if (sdkState != null && sdkState.getState().is(ISdkState.SdkState.CALL_INCOMING)) {
                    voxDataSource.rejectCall();
                } else if (pushCall != null) {
                    restNetwork.refreshTokenIfNeeded(() -> ApiTelephony.rejectCall(pushCall.getWebhook_url(), pushCall.getCall_id(), pushCall.getToken(), sessionProvider.getUserId()));
                }
            } else if (!JivoStringUtils.isEmpty(callId)) {
                // A declined call that is not the active one is rejected through its webhook.
                cId = callId;
                userReaction.put(cId, true);
                restNetwork.refreshTokenIfNeeded(() -> ApiTelephony.rejectCall(webhookUrl, callId, token, sessionProvider.getUserId()));
            }
            String finalCId = cId;
            Logs.getTelDebug().i("rejectFromWebhook, call endCall");
            // With no active call and no id given, cId stays empty, and terminateCall takes that
            // as "the active call", which is null here.
            endCall(finalCId);
        });
    }

    /**
     * Tears down only when nothing is ringing in the SDK and no call is active; otherwise it does
     * nothing, and needAuth stays set.
     */
    @Override
    public void stop() {
        Logs.getTelDebug().i("stop, activeCall=%s", activeCall);
        ISdkState sdkState = voxDataSource.getSdkState().getValue();
        if ((sdkState == null || sdkState.getState() != ISdkState.SdkState.CALL_INCOMING) && activeCall == null ) {
            stopAndDestroy();
        }
    }

    /**
     * A blocking server request that uses the active call's widget and call ids. Every outcome
     * ends the call with a reason: "transfer_complete", the first server error, or the failure's
     * class name. Each reason is non-empty, so each is posted as an EndCallFailure. It returns a
     * Left on failure and null otherwise.
     */
    @Override
    public Either<Failure, Void> onTransfer(String callId, int agentId) {
        Logs.getTel().i("transfer %s %s", callId, agentId);
        Either<Failure, ApiTelephony.TransferCallResponse> either = ApiTelephony.transferCallResponse(sessionProvider.getSiteId(), activeCall.getWidgetId(), sessionProvider.getUserId(), activeCall.getCallId(), agentId);
        // error list
        if (either.isRight() && JivoCollectionUtils.isEmpty(either.getRightValue().error_list)) {
            Herald.announce(Announcement.TELEPHONY_TRANSFER.copy().strValue1(callId));
            terminateCall(callId, "transfer_complete");
        } else if (either.isRight()) {
            terminateCall(callId, either.getRightValue().error_list.get(0));
        } else {
            terminateCall(callId, either.getLeftValue().getClass().toString());
        }
        return either.isLeft() ? new Left<>(either.getLeftValue()) : null;
    }

    /**
     * Saves the choice per site and user so checkTelephonyState restores it, then posts the
     * updated phone data.
     */
    @Override
    public void selectPhone(IPhoneData old) {
        phoneDataSource.saveSelectedPhone(sessionProvider.getSiteId(), sessionProvider.getUserId(), old);
        telephonyData.setLastSelected(old);
        notifyTelephonyDataChange();
    }

    /**
     * Any successful response becomes Right(true); a failure keeps its Failure.
     */
    @Override
    public Either<Failure, Boolean> requestInstructions(String value) {
        Either<Failure, ?> either = ApiTelephony.instructionResponse(sessionProvider.getSiteId(), sessionProvider.getUserId(), value);
        return either.isRight() ? new Right<>(true) : new Left<>(either.getLeftValue());
    }


    /**
     * Disconnects the SDK and moves CONNECTED to DISCONNECTED, keeping NONE and DISABLED as they
     * are. It clears activeCall and needAuth, then posts all three states so observers see no
     * active call.
     */
    private void stopAndDestroy() {
        voxDataSource.disconnect();

        if (telephonyState.getState() == TelephonyStateEnum.CONNECTED) {
            telephonyState.setState(TelephonyStateEnum.DISCONNECTED);
        }
        Logs.getTel().i("stop and destroy / clearing active call");
        Logs.getTelDebug().i("stopAndDestroy, set activeCall to null");
        activeCall = null;
        needAuth = false;

        notifyTelephonyStateChange();
        notifyTelephonyDataChange();
        notifyCallDataChange();
    }


    @Override
    public List<Class> getSubscribeClassList() {
        return socketMessageList;
    }

    /**
     * Turns a socket invite into a push payload of type CALL_EVENT and sends it as an ordered app
     * broadcast, so it is handled by the same receivers as push intents. Any exception is only
     * logged.
     */
    public void onMessage(call_invite callInviteModel) {
        Logs.getTel().d("onMessage for call_invite");
        Logs.getTelDebug().i("onMessage call_invite, activeCall=%s", activeCall);
        try {
            JivoRemoteNotification remotePushMessage = new JivoRemoteNotification();
            CallPush params = callInviteModel.getParams();
            params.setMessageType(PushReceiver.PushTypes.CALL_EVENT.getPushName());
            remotePushMessage.setNotificationPayload(params);

            Intent push_intent = new Intent("com.fensanix.mobile.push_intent");
            push_intent.putExtra("PUSH_PAYLOAD", remotePushMessage);

            IntentsKt.makeExplicit(push_intent);
            JivoApplication.get().sendOrderedBroadcast(push_intent, null);
        } catch (Exception e) {
            Logs.getDebug().e(e, "INVITE ERROR");
        }
    }

    /**
     * Handles each invite id once, deduplicated through map. The first time, it records analytics
     * and shows the notification. Only when no call is active does the invite become the active
     * call, filled from the push, with its payload kept for webhook accept or reject.
     */
    @Override
    public void onCallInvite(CallPush params) {
        execute(() -> {
            if (map.containsKey(params.getCall_id())) {
                Logs.getTel().i("we already have info for this call");
                return;
            }
            map.put(params.getCall_id(), " ");
            Herald.announce(Announcement.TELEPHONY_INCOMING_CALL.copy().strValue1(params.getCall_id()));
            telephonyNotificationObserver.inInvite(params);
            Logs.getTelDebug().i("onCallInvite, activeCall=%s", activeCall);
            if (activeCall == null) {
                Logs.getTel().i("setting active call %s", params.getCall_id());
                activeCall = getCallForId(params.getCall_id());
                Logs.getTelDebug().i("onCallInvite, set activeCall to %s", activeCall);
                CallStateFactory.fromPush(activeCall, params);
                callPushMap.put(params.getCall_id(), params);

                notifyCallDataChange();
            }
        });
    }

    /**
     * Returns true if this invite was already handled. Otherwise it queues onCallInvite and
     * returns false, before that task has run.
     */
    @Override
    public boolean onCallInviteSave(CallPush params) {
        if (map.containsKey(params.getCall_id())) {
            Logs.getTel().i("we already have info for this call");
            return true;
        }
        onCallInvite(params);
        return false;
    }

    /**
     * The invite id is forgotten after CACHED_TIME seconds, so a later invite with the same id
     * would be handled again.
     */
    @Override
    public void onCallReject(CallPush params) {
        telephonyNotificationObserver.onReject(params);
        poolManager.schedule(() -> {
            Logs.getTel().i("removing push_invite info %s", params.getCall_id());
            map.remove(params.getCall_id());
        }, CACHED_TIME, TimeUnit.SECONDS);
    }

    public void onMessage(call_reject callRejectModel) {
        onCallReject(callRejectModel.getParams());
    }

    /**
     * Waits 2 seconds on the telephony executor first, holding up tasks queued behind it. An
     * update for a call that ended, disconnected or failed less than 2 seconds ago is dropped,
     * though a changed reason is still posted. Otherwise the old data is merged into the new
     * state, which replaces the stored record and the active call when the ids match.
     */
    public void onMessage(call_updated callUpdateModel) {
        execute(() -> {
            try {
                Thread.sleep(2000);
            } catch (Exception ignored) {
            }
            CallState newState = callUpdateModel.getParams();
            CallState oldState = getCallForId(newState.getCallId());
            Logs.getDebug().d("Call updated:");
            Logs.getDebug().d(" -- new: %s", newState);
            Logs.getDebug().d(" -- old: %s", oldState);
            final CallBody.CallStatus callStatus = oldState.getCallStatus();

            // For example, a call terminated at 10.0 s and an update checked at 11.5 s is 1.5 s
            // old, so the update is ignored.
            if (callStatus.is(CallBody.CallStatus.END, CallBody.CallStatus.AGENT_DISCONNECTED, CallBody.CallStatus.ERROR)
                    && SystemClock.elapsedRealtime() - oldState.lastUpdated < TimeUnit.SECONDS.toMillis(2)) {
                Logs.getTel().i("call already in %s status %s", callStatus, newState.getCallId());
                if (!JivoStringUtils.isEquals(oldState.getErrorReason(), newState.reason)) {
                    notifyCallErrorReason(newState.reason);
                }
                return;
            }
            Logs.getTel().i("call in status[%s] %s, but 2 seconds already passed", callStatus, newState.getCallId());

            CallStateMerger.merge(oldState, newState);
            newState.getCallStatus();
            CallStateMerger.checkAndAdjustStartTime(newState);
            // terminateCall queues a task on this executor, so it runs after this task finishes,
            // and the map put below happens first.
            if (CallStateMerger.checkAndAdjustEndTime(newState)) {

                Logs.getTelDebug().i("onMessage call_updated, terminateCall");
                terminateCall(newState.getCallId(), newState.reason);
            }
            callStateMap.put(newState.getCallId(), newState);
            Logs.getTelDebug().i("onMessage call_updated, activeCall=%s", activeCall);
            if (activeCall != null && newState.getCallId().equalsIgnoreCase(activeCall.getCallId())) {
                Logs.getTelDebug().i("onMessage call_updated, set activeCall to %s", newState);
                activeCall = newState;
                Logs.getTel().i("setting active call %s", activeCall.getCallId());
                notifyCallDataChange();
            }

        });
    }

    /**
     * Wraps the reason so getEndCallFailure observers receive it once.
     */
    private void notifyCallErrorReason(String reason) {
        callEndReasonLiveData.postValue(new EndCallFailure(reason));
    }
}
