/*
 * Describes one call session built from an Android Intent or a dialled number, and exposes it
 * read-only through ICallSession. The nested Factory is the entry point. fromIntent sorts the
 * intent by action into a dialler request, a widget call or a call push described by extras.
 * fromPhone builds an outgoing, auto-accepted session, and toPassthroughBundle copies dial-type
 * intent data so it can be passed on. Several setters are private, so auto-accept, auto-detect,
 * outgoing, token, close-fast and user info can only be set inside this class, in practice by the
 * factory.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fensanix.agentapp.app.chat.clientinfo.StubClient;
import com.fensanix.agentapp.app.interfaces.model.client.IUserInfo;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import timber.log.Timber;

public class CallSessionData implements ICallSession {

    private String webhookUrl;
    private String phone;
    private String token;
    private String callId;
    private String clientId;
    /**
     * True only for sessions from fromPhone or the widget-call action. It is not part of
     * ICallSession and is read through isOutgoing.
     */
    private boolean outgoing;
    /**
     * Backs isAutoAccept. It is set by fromPhone, by the widget-call action, or from the
     * arg_autoaccept extra of a push intent.
     */
    private boolean accept;
    private boolean needToStartWidgetCall = false;
    private boolean isWidgetCall = false;
    /**
     * For sessions from fromIntent this is always overwritten at the end of the method, so the
     * value read in the push branch does not survive. fromPhone leaves it false.
     */
    private boolean autoDetect;
    private IUserInfo userInfo;
    private String event;
    private boolean closeFast;
    private int widgetId;
    private boolean video;


    /**
     * Lists only some fields; event, clientId, closeFast and the widget and video flags are left
     * out, so a logged session does not show them.
     */
    @Override
    public String toString() {
        return "CallSessionData{" +
                "webhookUrl='" + webhookUrl + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", callId='" + callId + '\'' +
                ", outgoing=" + outgoing +
                ", accept=" + accept +
                ", autoDetect=" + autoDetect +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * Equality uses webhookUrl, token, callId and event, so sessions of one call that differ only in
     * phone or flags are equal; sessions with no call id (dialled numbers) differ by phone too.
     * hashCode must stay on the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CallSessionData that = (CallSessionData) o;

        if (webhookUrl != null ? !webhookUrl.equals(that.webhookUrl) : that.webhookUrl != null)
            return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (callId != null ? !callId.equals(that.callId) : that.callId != null) return false;
        // Phone is compared but not hashed. This stays consistent because unequal objects may
        // share a hash: two dialled sessions with different numbers and all four hashed fields
        // null both hash to 0.
        if (callId == null && (phone != null ? !phone.equals(that.phone) : that.phone != null)) return false;
        return event != null ? event.equals(that.event) : that.event == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and each step multiplies the running value by 31 before adding
        // the next field's hash, so field order matters to the result.
        int result = webhookUrl != null ? webhookUrl.hashCode() : 0;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (callId != null ? callId.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        return result;
    }

    /**
     * Static builders for sessions; the private setters of the outer class are called only from
     * here.
     */
    public static class Factory {
        /**
         * hasEnabledCall is the auto-detect default used when the intent lacks arg_autodetect, and
         * isWidgetCall is copied as given. The intent must not be null, since its action is read
         * first.
         */
        public static ICallSession fromIntent(Intent intent, boolean hasEnabledCall, boolean isWidgetCall) {
            String action = intent.getAction();
            CallSessionData data = new CallSessionData();
            Bundle extras = intent.getExtras();

            Timber.i("create ICallSession from intent[action=%s]", intent.getAction());
            JivoStringUtils.bundleToString(extras);

            // Dialler intents (dial, call, view) carry the number in their data URI; only the
            // phone is set, so outgoing and auto-accept stay false.
            if (Intent.ACTION_DIAL.equals(action) || Intent.ACTION_CALL.equals(action) || Intent.ACTION_VIEW.equals(action)) {
                // With no data URI the phone stays null, and null skips the cleaning below.
                String phone = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
                Timber.i(phone);
                if (phone != null) {
                    // Keeps only digits and plus signs, so a scheme-specific part of "+1 (555)
                    // 010-0000" becomes "+15550100000".
                    phone = phone.replaceAll("[^\\d+]", "");
                }
                Timber.i(phone);
                data.setPhone(phone);

            } else {

                // Widget-call action: an outgoing, auto-accepted session that still needs the
                // widget call started. The widget id defaults to 0 and video to false when those
                // extras are missing.
                if ("com.fensanix.mobile.WIDGET_CALL".equals(action)) {
                    data.setNeedToStartWidgetCall(true);
                    data.setOutgoing(true);
                    data.setAutoAccept(true);
                    data.setWidgetId(intent.getIntExtra("arg_widget_id", 0));
                    data.setVideo(intent.getBooleanExtra("arg_is_video", false));
                    String clientId = intent.getStringExtra("arg_client_id");
                    // A client is attached only when arg_client_id is non-empty and parses as an
                    // int. A non-numeric id such as "abc" throws NumberFormatException, which is
                    // logged and leaves userInfo null.
                    if (!TextUtils.isEmpty(clientId)) {
                        try {
                            StubClient userInfo = new StubClient();
                            userInfo.setName(intent.getStringExtra("arg_client_name"));
                            userInfo.setId(Integer.parseInt(clientId));
                            userInfo.setImage(intent.getStringExtra("arg_client_avatar"));
                            data.setUserInfo(userInfo);
                        } catch(Exception e) {
                            Timber.e(e);
                        }
                    }

                } else  {
                    // Any other action is read as a call push described by arg_* extras. Missing
                    // string extras stay null and missing booleans stay false.
                    data.setDetect(intent.getBooleanExtra("arg_autodetect", false));
                    data.setWebhookUrl(intent.getStringExtra("arg_webhook"));
                    data.setPhone(intent.getStringExtra("arg_phone"));
                    data.setToken(intent.getStringExtra("arg_token"));
                    data.setCallId(intent.getStringExtra("arg_callid"));
                    data.setEvent(intent.getStringExtra("arg_event"));
                    data.setAutoAccept(intent.getBooleanExtra("arg_autoaccept", false));
                    data.setCloseFast(intent.getBooleanExtra("arg_close", false));

                    // Same client parsing as the widget branch, except the id is parsed before the
                    // client is built and the visitor id is copied as well.
                    String clientId = intent.getStringExtra("arg_client_id");
                    if (!JivoStringUtils.isEmpty(clientId)) {
                        try {
                            int value = Integer.parseInt(clientId);
                            StubClient userInfo = new StubClient();
                            userInfo.setName(intent.getStringExtra("arg_client_name"));
                            userInfo.setId(value);
                            userInfo.setVisitorId(intent.getStringExtra("arg_client_visitor"));
                            userInfo.setImage(intent.getStringExtra("arg_client_avatar"));
                            data.setUserInfo(userInfo);
                        } catch(Exception e) {
                            Timber.e(e);
                        }
                    }
                }

            }

            // Runs for every action and replaces any auto-detect value set above. It reads the
            // same extra again, this time falling back to hasEnabledCall: with no extra and
            // hasEnabledCall true, autoDetect becomes true.
            data.setDetect(intent.getBooleanExtra("arg_autodetect", hasEnabledCall));
            data.setWidgetCall(isWidgetCall);
            Timber.i(data.toString());

            return data;
        }


        /**
         * Holds only the number, which is stored without the digit cleaning fromIntent applies.
         * Auto-detect, widget flags, ids and user info stay at their defaults.
         */
        public static ICallSession fromPhone(String phone) {
            CallSessionData data = new CallSessionData();
            data.setPhone(phone);
            data.setOutgoing(true);
            data.setAutoAccept(true);
            return data;
        }

        /**
         * Copies the action and data URI only for dial, call and view intents, so a receiver can
         * rebuild the dialler request. Any other action gives an empty bundle, never null.
         */
        public static Bundle toPassthroughBundle(Intent intent) {

            String action = intent.getAction();
            Bundle result = new Bundle();

            if (Intent.ACTION_DIAL.equals(action) || Intent.ACTION_CALL.equals(action) || Intent.ACTION_VIEW.equals(action)) {
                result.putString("intent_action_pass", action);
                result.putParcelable("intent_parcelable", intent.getData());
            }

            return result;
        }
    }

    @Override
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Override
    public boolean isAutoAccept() {
        return accept;
    }

    @Override
    public boolean isAutoDetect() {
        return autoDetect;
    }

    @Override
    public boolean isCloseFast() {
        return closeFast;
    }

    @Override
    public IUserInfo getUserInfo() {
        return userInfo;
    }

    public void setWebhookUrl(String webhookUrl) {
        this.webhookUrl = webhookUrl;
    }

    @Override
    public String getWebhookUrl() {
        return webhookUrl;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    private void setOutgoing(boolean outgoing) {
        this.outgoing = outgoing;
    }

    /**
     * Not declared in ICallSession, so callers need the concrete type to read it.
     */
    public boolean isOutgoing() {
        return outgoing;
    }

    @Override
    public String getCallId() {
        return callId;
    }

    @Override
    public String getToken() {
        return token;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setCloseFast(boolean closeFast) {
        this.closeFast = closeFast;
    }

    private void setUserInfo(IUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public boolean needToStartWidgetCall() {
        return needToStartWidgetCall;
    }

    public void setNeedToStartWidgetCall(boolean needToStartWidgetCall) {
        this.needToStartWidgetCall = needToStartWidgetCall;
    }

    @Override
    public boolean isVideo() {
        return video;
    }

    private void setDetect(boolean autoDetect) {
        this.autoDetect = autoDetect;
    }

    private void setAutoAccept(boolean autoAccept) {
        this.accept = autoAccept;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    @Override
    public boolean isWidgetCall() {
        return isWidgetCall;
    }

    public void setWidgetCall(boolean widgetCall) {
        isWidgetCall = widgetCall;
    }

}
