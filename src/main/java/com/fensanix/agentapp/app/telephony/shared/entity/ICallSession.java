/*
 * Read-only view of a call session: push details (event, webhook, token, call id), the number,
 * client info, the widget id, and flags for auto-accept, auto-detect, fast close, widget and video
 * calls.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;

public interface ICallSession {

    String getEvent();
    boolean isAutoAccept();
    boolean isAutoDetect();
    boolean isCloseFast();

    IUserInfo getUserInfo();
    String getWebhookUrl();
    String getPhone();
    String getCallId();
    String getToken();

    int getWidgetId();

    boolean needToStartWidgetCall();

    boolean isVideo();

    boolean isWidgetCall();

}
