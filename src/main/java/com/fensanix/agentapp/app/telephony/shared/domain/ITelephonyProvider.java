package com.fensanix.agentapp.app.telephony.shared.domain;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.CallPush;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyState;
import com.melbevex.sdk.client.Node;
import com.melbevex.webrtc.SurfaceViewRenderer;

/**
 * Contract for the telephony layer. It exposes telephony state, telephony data, the active call
 * and end-call failures as LiveData for observers. It also takes commands to place, answer,
 * decline, hold, transfer and end calls. Push invites and rejects enter through onCallInvite,
 * onCallInviteSave and onCallReject, and webhook decisions through acceptFromWebhook and
 * rejectFromWebhook. Interface fields are implicitly static and final, so the constants below are
 * shared values.
 */
public interface ITelephonyProvider extends DataProvider.Subscriber {

    /**
     * Intent extra key and action names used for answer, decline and hang-up from push
     * notifications.
     */
    public String ARG_CALLID = "call_id";
    public String ACTION_ANSWER = "push_answer_intent";
    public String ACTION_DECLINE = "push_decline_intent";
    public String ACTION_HANG_UP = "push_hangup_intent";

    LiveData<ITelephonyState> getTelephonyState();

    LiveData<ITelephonyData> getTelephonyData();

    void onCallInvite(CallPush callPush);

    boolean onCallInviteSave(CallPush pushMessage);

    void onCallReject(CallPush pushMessage);

    void selectPhone(IPhoneData phone);

    /**
     * Returns a result as Either, unlike the void commands, whose outcomes arrive through the
     * LiveData getters.
     */
    Either<Failure, Boolean> requestInstructions(String email);

    Either<Failure, Void> onTransfer(String callId, int agentId);

    void call(Integer siteId, String phoneTo, IPhoneData phone);

    void callToWidget(Integer siteId, Integer widgetId, boolean isFree);

    void enableSpeaker(String callId, boolean enable);

    void holdCall(String callId, boolean enable);

    void answerCall(String callId);

    void declineCall(String callId);

    void hangUp(String callId);

    void setViewRenderer(SurfaceViewRenderer remoteView);

    LiveData<ICallState> getActiveCall();

    /**
     * The node selects the Melbevex SDK node to log in to.
     */
    void login(String agentId, String hashPassword, Node node);

    void start();

    void stop();

    LiveData<Failure> getEndCallFailure();

    void onVideo(String callId, boolean isVideo);

    void onCamera(String callId, boolean isFront);

    void sendDTFM(String digits);

    /**
     * userId arrives as a String, while AcceptFromWebhookUseCase takes an int.
     */
    void acceptFromWebhook(String host, String token, String callId, String userId);

    /**
     * Takes no user id, while ApiTelephony.rejectCall needs an agentId.
     */
    void rejectFromWebhook(String host, String token, String callId);


}
