/*
 * Sends call actions to the ITelephonyProvider that a new FakeInjector resolves when the
 * interactor is created, and logs each press. onProfile and onTransfer do nothing here. The
 * fragment's delegate handles those two actions itself.
 */
package com.fensanix.agentapp.app.telephony.call;

import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallActionListener;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.support.log.Logs;
import com.melbevex.webrtc.SurfaceViewRenderer;

import timber.log.Timber;

class CallInteractor implements ICallInteractor, ICallActionListener {

    /**
     * Resolved once per interactor, so every method of one instance uses the same provider.
     */
    ITelephonyProvider telephonyProvider = new FakeInjector().getComponent(ITelephonyProvider.class);

    public CallInteractor() {}

    @Override
    public void onAccept(String callId) {
        Timber.i("on accept call pressed");
        telephonyProvider.answerCall(callId);
    }

    @Override
    public void onReject(String callId) {
        Timber.i("on reject call pressed");
        telephonyProvider.declineCall(callId);
    }

    @Override
    public void onHangUp(String callId) {
        Timber.i("on hang up call pressed");
        // Also writes the call id to the debug log.
        Logs.getDebug().d("Call telephony provider hangup method for callId=%s", callId);
        telephonyProvider.hangUp(callId);
    }

    @Override
    public void onSpeaker(String callId, boolean makeSomeNoise) {
        Timber.i("on speaker call pressed");
        telephonyProvider.enableSpeaker(callId, makeSomeNoise);
    }

    @Override
    public void onHold(String callId, boolean makeSomeNoise) {
        Timber.i("on hold call pressed");
        // The flag is passed through as the provider's hold argument.
        telephonyProvider.holdCall(callId, makeSomeNoise);
    }

    @Override
    public void onProfile() {

    }

    @Override
    public void onTransfer(int chatId, int operatorId) {

    }

    @Override
    public void onTone(String tone) {
        Timber.i("on tone call pressed %s", tone);
        // The tone is sent without a call id.
        telephonyProvider.sendDTFM(tone);
    }

    @Override
    public void onCamera(String callId, boolean front) {
        telephonyProvider.onCamera(callId, front);
    }

    @Override
    public void onVideo(String callId, boolean video) {
        telephonyProvider.onVideo(callId, video);
    }

    @Override
    public void setViewRenderer(SurfaceViewRenderer view) { telephonyProvider.setViewRenderer(view);  }

}
