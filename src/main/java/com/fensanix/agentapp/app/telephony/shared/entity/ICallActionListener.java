/*
 * Callback contract for user actions on a call. Most actions name the call by its id, and toggles
 * pass the new enabled state. Transfer uses chat and client ids, and setViewRenderer hands over
 * the local video view.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import com.melbevex.webrtc.SurfaceViewRenderer;

public interface ICallActionListener {
    void onAccept(String callId);

    void onReject(String callId);

    void onHangUp(String callId);

    void onSpeaker(String callId, boolean enabled);

    void onHold(String callId, boolean enabled);

    void onTone(String callId);

    void onTransfer(int chatId, int clientId);

    void onProfile();

    void onCamera(String callId, boolean enabled);

    void setViewRenderer(SurfaceViewRenderer localVideo);

    void onVideo(String callId, boolean enabled);
}
