/*
 * Places an outgoing call through the telephony REST API and reports the outcome to a listener
 * under the pending call's temporary id. execute does all of its work inside the callback given to
 * refreshTokenIfNeeded. The outcome is success with the server's call id, terminateCall with an
 * error reason, or endCall when no response object came back.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.telephony.call.CallEndReason;
import com.fensanix.agentapp.app.telephony.shared.entity.CallParams;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import timber.log.Timber;

public class OutgoingCallUseCase extends PendingCallUseCase<PendingOutgoingCall, Void> {

    IOutgoingResultListener outgoingResultListener;

    ISessionProvider sessionProvider;
    private final PendingOutgoingCall pendingOutgoingCall;

    IRestNetwork restNetwork;
    private final IDeviceProvider deviceProvider;


    public OutgoingCallUseCase(IOutgoingResultListener outgoingResultListener, PendingOutgoingCall pendingOutgoingCall, ISessionProvider sessionProvider, IRestNetwork restNetwork, IPoolManager poolManager, IDeviceProvider deviceProvider) {
        super(poolManager);
        this.outgoingResultListener = outgoingResultListener;
        this.sessionProvider = sessionProvider;
        this.pendingOutgoingCall = pendingOutgoingCall;
        this.restNetwork = restNetwork;
        this.deviceProvider = deviceProvider;
    }

    @Override
    protected Either<Failure, Void> run(PendingOutgoingCall params) {
        return null;
    }

    @Override
    public void execute() {

        // The request runs only when refreshTokenIfNeeded invokes this callback.
        restNetwork.refreshTokenIfNeeded(() -> {
            // Every plus sign is removed, so "+441234" becomes "441234".
            String phone = pendingOutgoingCall.getPhoneNumber().replaceAll("\\+", "");
            try {
                IPhoneData phoneData = pendingOutgoingCall.getPhone();
                Integer clientId = pendingOutgoingCall.getClientId();
                ApiTelephony.PhoneCallResponse callResponse = ApiTelephony.call(
                        new CallParams(sessionProvider.getSiteId(), phoneData.getWidgetId(), sessionProvider.getUserId(),
                                phoneData.getId(), phone, phoneData.getNumber(), clientId, deviceProvider.getAndroidVersion()));
                // A null response ends the call without giving a reason.
                if (callResponse == null) {
                    outgoingResultListener.endCall(pendingOutgoingCall.getTemporaryId());
                } else {
                    if (!callResponse.ok) {
                        String error = null;
                        // A violation key takes precedence over error_list. An empty violation map
                        // or error list throws here and falls into the catch, which ends with
                        // PBX_ERROR.
                        if (callResponse.violation_list != null) {
                            error = callResponse.violation_list.keySet().iterator().next();
                        } else if (callResponse.error_list != null) {
                            error = callResponse.error_list.get(0);
                        }
                        // A null or empty error string falls back to the PBX_ERROR reason.
                        if (!JivoStringUtils.isEmpty(error)) {
                            outgoingResultListener.terminateCall(pendingOutgoingCall.getTemporaryId(), error);
                        } else {
                            outgoingResultListener.terminateCall(pendingOutgoingCall.getTemporaryId(), CallEndReason.PBX_ERROR.getReason());
                        }
                    } else {
                        outgoingResultListener.success(pendingOutgoingCall.getTemporaryId(), callResponse.call_id);
                    }
                }
            } catch (Exception e) {
                // Any exception, including one thrown by the listener calls above, ends the call
                // with PBX_ERROR.
                Timber.e(e);
                outgoingResultListener.terminateCall(pendingOutgoingCall.getTemporaryId(), CallEndReason.PBX_ERROR.getReason());
            }
        });
    }
}
