/*
 * Places an outgoing call to a widget through the telephony API and reports the result to a
 * listener, keyed by the call's temporary id. execute lets the REST layer refresh the token if
 * needed, and inside that callback it builds the request from the session, the pending call and
 * the device, then sends it. A null response ends the call. A response that is not ok terminates
 * it with a reason from the server or a default one. An ok response passes the server's call id to
 * success.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.telephony.call.CallEndReason;
import com.fensanix.agentapp.app.telephony.shared.entity.CallWidgetParams;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.support.log.Logs;

import timber.log.Timber;

public class OutgoingWidgetCallUseCase extends PendingCallUseCase<PendingOutgoingCall, Void> {
    ISessionProvider sessionProvider;
    IRestNetwork restNetwork;
    IOutgoingResultListener outgoingResultListener;
    private final PendingOutgoingCall pendingOutgoingCall;
    private final IDeviceProvider deviceProvider;

    public OutgoingWidgetCallUseCase(IOutgoingResultListener outgoingResultListener, PendingOutgoingCall pendingOutgoingCall, ISessionProvider sessionProvider, IRestNetwork restNetwork, IPoolManager poolManager, IDeviceProvider deviceProvider) {
        super(poolManager);
        this.outgoingResultListener = outgoingResultListener;
        this.sessionProvider = sessionProvider;
        this.pendingOutgoingCall = pendingOutgoingCall;
        this.restNetwork = restNetwork;
        this.deviceProvider = deviceProvider;
    }

    public void execute() {
        restNetwork.refreshTokenIfNeeded(() -> {
            try {
                // The request combines the session's site and user ids with the pending call's
                // widget and client ids and the Android version reported by the device provider.
                ApiTelephony.PhoneCallResponse response = ApiTelephony.callToWidget(new CallWidgetParams(
                        sessionProvider.getSiteId(),
                        pendingOutgoingCall.getWidgetId(),
                        sessionProvider.getUserId(),
                        pendingOutgoingCall.getClientId(),
                        deviceProvider.getAndroidVersion()));

                // A null response goes to endCall, not terminateCall, so no reason text is passed.
                if (response == null) {
                    Herald.announce(Announcement.MEDIA_CALL_FAILURE);
                    outgoingResultListener.endCall(pendingOutgoingCall.getTemporaryId());
                } else if (!response.ok){
                    Herald.announce(Announcement.MEDIA_CALL_FAILURE);
                    Logs.getDebug().i("Phone call response for error %s", response.toString());
                    String errorTxt = null;
                    // Violations take priority over the error list, and only one text is used: the
                    // first key of the violation map in its iteration order, or else the first
                    // listed error.
                    if (response.violation_list != null) {
                        errorTxt = response.violation_list.keySet().iterator().next();
                    } else if (response.error_list != null) {
                        errorTxt = response.error_list.get(0);
                    }
                    // A null or empty server text falls back to the PBX_ERROR reason, so the
                    // listener still gets a reason.
                    if (!JivoStringUtils.isEmpty(errorTxt)) {
                        outgoingResultListener.terminateCall(pendingOutgoingCall.getTemporaryId(), errorTxt);
                    } else {
                        outgoingResultListener.terminateCall(pendingOutgoingCall.getTemporaryId(), CallEndReason.PBX_ERROR.getReason());
                    }
                } else {
                    Logs.getDebug().i("Phone call response %s", response.toString());
                    outgoingResultListener.success(pendingOutgoingCall.getTemporaryId(), response.call_id);
                }
            } catch (Exception e) {
                Timber.e(e);
                Herald.announce(Announcement.MEDIA_CALL_FAILURE);
                outgoingResultListener.terminateCall(pendingOutgoingCall.getTemporaryId(), CallEndReason.PBX_ERROR.getReason());
            }
        });
    }

    @Override
    protected Either<Failure, Void> run(PendingOutgoingCall param) {
        return null;
    }
}
