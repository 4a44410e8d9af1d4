/*
 * Receives call outcomes. AcceptFromWebhookUseCase calls endCall when a webhook accept fails.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

interface IOutgoingResultListener {
    void success(String callId, String token);

    void endCall(String callId);

    void terminateCall(String errorMessage, String callId);
}
