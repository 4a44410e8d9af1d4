/*
 * Mutable snapshot of one call's state, read by other code through ICallState. The fields marked
 * with SerializedName take JSON keys such as call_id, client_id, widget_id and chat_id. The
 * timing, reason, speaker, hold, video and camera fields are plain public fields written directly
 * by other code. setStatus records when the status last changed, and getCallStatus turns the
 * status string into a CallBody.CallStatus.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.model.server.message.CallBody;

public class CallState implements ICallState {

    public String reason;
    public long endTime;
    public long startTime;
    public boolean speaker;
    public boolean hold;
    public boolean video;
    /**
     * Starts true, so a new state reports the front camera until something sets it false.
     */
    public boolean frontCamera = true;
    public boolean isWidgetCall = false;

    @Override
    public String getCallId() {
        return callId;
    }

    @Override
    public int getClientId() {
        return clientId;
    }

    @SerializedName("call_id")
    String callId;
    @SerializedName("client_id")
    public int clientId;
    public String type;
    public String phone;
    public String status;

    @SerializedName("widget_id")
    public int widgetId;

    @SerializedName("chat_id")
    int chatId;

    boolean client_connected;

    /**
     * Holds the elapsedRealtime milliseconds of the last setStatus call. It is 0 until then, and a
     * direct write to the public status field does not update it.
     */
    public long lastUpdated;

    @Override
    public String getType() {
        return type;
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
    public int getWidgetId() {
        return widgetId;
    }

    @Override
    public boolean isWidgetCall() {
        return isWidgetCall;
    }

    @Override
    public int getChatId() {
        return chatId;
    }

    @Override
    public boolean isClientConnected() {
        return client_connected;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getErrorReason() {
        return reason;
    }

    @Override
    public boolean isOnHold() {
        return hold;
    }

    @Override
    public boolean isMuted() {
        return speaker;
    }

    @Override
    public boolean isVideo() {
        return video;
    }

    @Override
    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setStatus(String status) {
        this.status = status;
        // elapsedRealtime counts from boot and includes deep sleep, so this stamp is not affected
        // by wall-clock changes.
        this.lastUpdated = SystemClock.elapsedRealtime();
    }

    /**
     * Omits video, frontCamera and isWidgetCall.
     */
    @Override
    public String toString() {
        return "CallState{" +
                "reason='" + reason + '\'' +
                ", endTime=" + endTime +
                ", startTime=" + startTime +
                ", speaker=" + speaker +
                ", hold=" + hold +
                ", callId='" + callId + '\'' +
                ", clientId=" + clientId +
                ", type='" + type + '\'' +
                ", phone='" + phone + '\'' +
                ", status='" + status + '\'' +
                ", widgetId=" + widgetId +
                ", chatId=" + chatId +
                ", client_connected=" + client_connected +
                ", lastUpdated=" + lastUpdated +
                '}';
    }

    /**
     * Maps the status through CallBody.CallStatus.forType on every call; a null status is passed
     * straight to forType.
     */
    public CallBody.CallStatus getCallStatus() {
        return CallBody.CallStatus.forType(status);
    }
}
