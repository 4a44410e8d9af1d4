/*
 * Tells a call's webhook that this agent accepts the call, and ends the call locally when that
 * fails. The work happens in execute: it waits for restNetwork to refresh the token if needed,
 * then posts an "accept" action through ApiTelephony.acceptCall using the stored params and
 * userId. If there is no response, the response lists errors, or an IOException is thrown,
 * telephonyProvider.endCall is called with the same call id. Success is only logged.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.util.JivoCollectionUtils;

import java.io.IOException;

import timber.log.Timber;

public class AcceptFromWebhookUseCase extends PendingCallUseCase<AcceptFromWebhookUseCase.AcceptWebhookCallParams, Void> {

    private final IRestNetwork restNetwork;
    private final AcceptWebhookCallParams params;
    private final IOutgoingResultListener telephonyProvider;
    private final int userId;

    public AcceptFromWebhookUseCase(IRestNetwork restNetwork,
                                    AcceptWebhookCallParams params,
                                    IOutgoingResultListener telephonyProvider,
                                    int userId,
                                    IPoolManager poolManager) {
        super(poolManager);
        this.restNetwork = restNetwork;
        this.params = params;
        this.telephonyProvider = telephonyProvider;
        this.userId = userId;
    }

    @Override
    protected Either<Failure, Void> run(AcceptWebhookCallParams acceptCallParams) {
        return null;
    }

    @Override
    public void execute() {
        // The request runs inside the callback given to refreshTokenIfNeeded, so it is sent only
        // after any needed token refresh.
        restNetwork.refreshTokenIfNeeded(() -> {
            try {
                ApiTelephony.PhoneCallResponse response = ApiTelephony.acceptCall(params.webhookUrl, params.callId, params.token, userId);
                // acceptCall returns Retrofit's body(), which is null for a non-2xx status. So an
                // HTTP error ends the call the same way a reply with a non-empty error_list does.
                if (response == null || !JivoCollectionUtils.isEmpty(response.error_list)) {
                    //something went wrong, end call forcefully
                    telephonyProvider.endCall(params.callId);
                } else {
                    Timber.i("accept from webhook succeeded");
                }
            } catch (IOException e) {
                // A network failure is logged, and the call is then ended as on an error reply.
                Timber.e(e);
                telephonyProvider.endCall(params.callId);
            }
        });
    }

    /**
     * The constructor order is (webhookUrl, token, callId), but ApiTelephony.acceptCall takes
     * (webhookUrl, callId, token). Keep the two orders apart when wiring values.
     */
    public static class AcceptWebhookCallParams {
        private final String webhookUrl;
        private final String token;
        private final String callId;

        public AcceptWebhookCallParams(String webhookUrl, String token, String callId) {
            this.webhookUrl = webhookUrl;
            this.token = token;
            this.callId = callId;
        }
    }

}
