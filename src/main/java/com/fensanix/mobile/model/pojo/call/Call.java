/*
 * Models one telephony call event parsed from JSON by Gson, carrying the call type, client id,
 * call id, phone, status, the side that ended the call and a reason. The string constants are the
 * wire values these fields take, and the nested StringDef annotations group them so Android lint
 * can flag other literals wherever the annotations are applied. No setters exist, so fields change
 * only through a constructor or deserialization.
 */
package com.fensanix.mobile.model.pojo.call;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Call {

    public static final String TYPE_OUTGONIG = "outgoing";
    public static final String TYPE_INCOMING = "incoming";
    public static final String TYPE_CALLBACK = "callback";

    /**
     * Most status values are snake_case but STATUS_START_VOX is camelCase, so compare against the
     * constant instead of retyping the string.
     */
    public static final String STATUS_START = "start";
    public static final String STATUS_START_VOX = "startVox";
    public static final String STATUS_RETRY = "retry";
    public static final String STATUS_END = "end";
    public static final String STATUS_MISSED = "missed";
    public static final String STATUS_ERROR = "error";
    public static final String STATUS_ALL_BUSY = "all_busy";
    public static final String STATUS_AGENT_CONNECTED = "agent_connected";
    public static final String STATUS_AGENT_DISCONNECTED = "agent_disconnected";
    public static final String STATUS_CLIENT_CONNECTED = "client_connected";

    /**
     * REASON_ALL_BUSY has the same wire text as STATUS_ALL_BUSY, so a bare "all_busy" string can't
     * tell which field it came from.
     */
    public static final String REASON_IS_BUSY = "is_busy";
    public static final String REASON_UNAVAILABLE = "unavailable";
    public static final String REASON_UNKNOWN_ERROR = "unknown_error";
    public static final String REASON_ALL_BUSY = "all_busy";

    /**
     * END_CALL_SIDE_CALLBACK shares the text "callback" with TYPE_CALLBACK; the two belong to
     * different fields.
     */
    public static final String END_CALL_SIDE_CALLBACK = "callback";
    public static final String END_CALL_SIDE_FROM = "from";
    public static final String END_CALL_SIDE_TO = "to";

    @SerializedName("type")
    private String mType;

    /**
     * Primitive long, so a response without client_id leaves it at 0.
     */
    @SerializedName("client_id")
    private long mClientId;

    @SerializedName("call_id")
    private String mCallId;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("end_call_side")
    private String mEndCallSide;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("status")
    private String mStatus;

    public Call() {
    }

    /**
     * The parameters carry no StringDef annotations, so any string is accepted here.
     */
    public Call(String type, long clientId, String callId, String phone, String endCallSide, String reason, String status) {
        mType = type;
        mClientId = clientId;
        mCallId = callId;
        mPhone = phone;
        mEndCallSide = endCallSide;
        mReason = reason;
        mStatus = status;
    }

    public String getType() {
        return mType;
    }

    public long getClientId() {
        return mClientId;
    }

    public String getCallId() {
        return mCallId;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getEndCallSide() {
        return mEndCallSide;
    }

    public String getReason() {
        return mReason;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * SOURCE retention means these checks exist only at compile time; values arriving from the
     * server are never validated against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_OUTGONIG, TYPE_INCOMING, TYPE_CALLBACK})
    public @interface Type {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({STATUS_START, STATUS_START_VOX, STATUS_END, STATUS_MISSED, STATUS_ERROR, STATUS_ALL_BUSY,
        STATUS_AGENT_CONNECTED, STATUS_AGENT_DISCONNECTED, STATUS_RETRY, STATUS_CLIENT_CONNECTED})
    public @interface Status {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({REASON_IS_BUSY, REASON_UNAVAILABLE, REASON_UNKNOWN_ERROR, REASON_ALL_BUSY})
    public @interface Reason {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({END_CALL_SIDE_CALLBACK, END_CALL_SIDE_FROM, END_CALL_SIDE_TO})
    public @interface EndCallSide {
    }
}
