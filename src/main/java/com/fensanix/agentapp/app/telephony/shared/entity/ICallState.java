/*
 * Read-only view of a call's state: ids, number, status and type strings, start and end times,
 * hold, mute, video and camera flags, widget and chat ids, and whether the client is connected.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

public interface ICallState {
    String getCallId();

    int getClientId();

    String getPhone();

    String getStatus();

    String getType();

    long getStartTime();

    long getEndTime();

    boolean isOnHold();

    boolean isMuted();

    String getErrorReason();

    boolean isVideo();

    int getWidgetId();

    boolean isWidgetCall();

    int getChatId();

    boolean isClientConnected();

    boolean isFrontCamera();
}
