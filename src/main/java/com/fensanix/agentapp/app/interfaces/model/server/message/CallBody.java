/*
 * Models the body of a call message and exposes it through ICallInfo with defaults for a missing
 * call. The body holds its own status plus an optional nested CallData, which is filled by Gson
 * from snake_case keys through SerializedName. Three enums map wire strings to constants.
 * CallStatus also supports lookup by string, so both parsed and raw status values can be compared.
 */
package com.fensanix.agentapp.app.interfaces.model.server.message;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.model.server.MessageModel;

/**
 * Each getter falls back to a fixed default when call is absent. When call is present, its own
 * null fields pass through unchanged.
 */
public class CallBody extends MessageModel.MessageBody implements ICallInfo  {

    public CallData call;
    /**
     * Body-level status, read by getCallStatus. call.status is a separate field read by
     * getCallStatusFromCall, so the two can hold different values.
     */
    public CallStatus status;

    @Override
    public CallStatus getCallStatus() {
        return status;
    }

    @Override
    public CallStatus getCallStatusFromCall() {
        // Reads the field directly rather than through CallData.getCallStatus, with the same
        // result.
        return call == null ? null : call.status;
    }

    @Override
    public String getPhone() {
        return call != null ? call.getPhone() : "";
    }

    @Override
    public CallSide getCallSide() {
        // Defaults to FROM when there is no call. A call without end_call_side yields null rather
        // than FROM.
        return call != null ? call.getEndCallSide() : CallSide.FROM;
    }

    @Override
    public String getType() {
        // Defaults to the literal "outgoing" when there is no call.
        return call != null ? call.getType() : "outgoing";
    }

    @Override
    public String getRecordUrl() {
        return call != null ? call.getRecordUrl() : "";
    }

    @Override
    public String getCallId() {
        return call != null ? call.getCallId() : "";
    }

    @Override
    public int getAgentId() {
        // Zero stands for the agent id when there is no call. An absent agent_id key also leaves
        // the primitive at 0.
        return call != null ? call.getAgentId() : 0;
    }

    @Override
    public CallError getError() {
        // Returns the enum parsed from the reason key, not the free-text error string. Defaults to
        // UNKNOWN_ERROR when there is no call.
        return call != null ? call.getReason() : CallError.UNKNOWN_ERROR;
    }

    public static class CallData {

        /**
         * error holds raw text and is independent of the reason enum below.
         */
        String type, phone, error;

        @SerializedName("end_call_side")
        CallSide endCallSide;
        CallError reason;
        CallStatus status;

        @SerializedName("call_id")
        String callId;

        @SerializedName("agent_id")
        int agentId;

        @SerializedName("record_url")
        String recordUrl;

        public String getType() {
            return type;
        }

        public CallError getReason() {
            return reason;
        }

        public CallSide getEndCallSide() {
            return endCallSide;
        }

        public String getPhone() {
            return phone;
        }

        public String getError() {
            return error;
        }

        public String getCallId() { return callId; }

        public int getAgentId() { return agentId; }

        public String getRecordUrl() { return recordUrl; }

        public CallStatus getCallStatus() {
            return status;
        }

    }

    public enum CallSide {

        @SerializedName("from")
        FROM,

        @SerializedName("to")
        TO,

        @SerializedName("callback")
        CALLBACK;


        /**
         * Returns the same string as each constant's SerializedName, so a side can be written back
         * in its wire form.
         */
        public String value() {
            switch (this) {
                case FROM:
                    return "from";
                case TO:
                    return "to";
                case CALLBACK:
                    return "callback";
                default:
                    return "";
            }
        }

    }

    public enum CallError {

        @SerializedName("is_busy")
        IS_BUSY,

        @SerializedName("all_busy")
        ALL_BUSY,

        @SerializedName("unknown_error")
        UNKNOWN_ERROR,

        @SerializedName("unavailable")
        UNAVAILABLE;

        /**
         * Mirrors the SerializedName strings, so an error can be turned back into its wire form.
         */
        public String value() {
            switch (this) {
                case IS_BUSY: return "is_busy";
                case ALL_BUSY: return "all_busy";
                case UNKNOWN_ERROR: return "unknown_error";
                case UNAVAILABLE: return "unavailable";
                default:return "";
            }
        }
    }

    public enum CallStatus {

        /**
         * Fallback constant with an empty wire type and no SerializedName. forType returns it for
         * unmatched input, and forType("") also matches it directly.
         */
        UNKNOWN(""),

        @SerializedName("startVox") START_VOX("startVox"),
        @SerializedName("all_busy") ALL_BUSY("all_busy"),
        @SerializedName("agent_connected") AGENT_CONNECTED("agent_connected"),
        @SerializedName("agent_disconnected") AGENT_DISCONNECTED("agent_disconnected"),
        @SerializedName("client_connected") CLIENT_CONNECTED("client_connected"),
        @SerializedName("error") ERROR("error"),
        @SerializedName("retry") RETRY("retry"),
        @SerializedName("start") START("start"),
        @SerializedName("end") END("end"),
        @SerializedName("missed") MISSED("missed");

        /**
         * Wire string for the constant, kept equal to its SerializedName.
         */
        private String type;

        CallStatus(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * True if type equals the wire type of any given status, ignoring case. For example,
         * isType("END", END, MISSED) is true. A null type matches none, and an empty statuses list
         * gives false.
         */
        public static boolean isType(String type, CallStatus...statuses) {
            for (CallStatus status : statuses) {
                if (status.type.equalsIgnoreCase(type)) return true;
            }
            return false;
        }

        /**
         * Case-insensitive linear search over all constants. forType("Client_Connected") gives
         * CLIENT_CONNECTED, while forType("foo") or forType(null) gives UNKNOWN.
         */
        public static CallStatus forType(String type) {
            for (CallStatus status : values()) {
                if (status.type.equalsIgnoreCase(type)) return status;
            }
            return UNKNOWN;
        }

        /**
         * Identity check against the listed constants, a varargs shorthand for chained ==
         * comparisons.
         */
        public boolean is(CallStatus... statuses) {
            for (CallStatus status : statuses) {
                if (status == this) return true;
            }

            return false;
        }


    }

}
