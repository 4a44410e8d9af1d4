/*
 * Maps the end-reason strings of a call to string resources for display. getResForString checks
 * the constants in declaration order, ignores case, and returns the first match's resource.
 * Unknown or null text gives 0, because equalsIgnoreCase(null) is false. Several reasons share a
 * resource.
 */
package com.fensanix.agentapp.app.telephony.call;

import com.fensanix.agentapp.app.R;

public enum CallEndReason {
    TIMEOUT("timeout", R.string.Phone_Error_Timeout),
    NOT_CURRENT_AGENT("not_current_agent", R.string.Phone_Error_NotCurrentAgent),
    NO_MONEY("no_money", R.string.Phone_Error_NoMoney),
    BAD_ACCOUNT("bad_account", R.string.Phone_Error_BadAccount),
    BAD_DIRECTION("bad_direction", R.string.Phone_Error_BadDirection),
    INIT_CALL_ERROR("init_call_error", R.string.Phone_Error_StartingCallError),
    PHONE_NOT_VALID("phone_no_valid", R.string.Phone_Error_PhoneNumberInvalid),
    TO_PHONE("to_phone", R.string.Phone_Error_PhoneNumberInvalid),
    PHONE_NOT_ACTIVE("phone_not_active", R.string.Phone_Error_PhoneInactive),
    /**
     * BUSY, IS_BUSY and USER_BUSY all map to the same resource.
     */
    BUSY("busy", R.string.Phone_Error_NoError),
    IS_BUSY("is_busy", R.string.Phone_Error_NoError),
    /**
     * Shares its key with IS_BUSY, so lookup always stops at IS_BUSY first. The resource is the
     * same either way.
     */
    USER_BUSY("is_busy", R.string.Phone_Error_NoError),
    CALL_ALREADY_EXIST("call_already_exist", R.string.Phone_Error_CallAlreadyExists),
    RATE_LIMIT("rate_limit", R.string.Phone_Error_RateLimit),
    PBX_ERROR("pbx_error", R.string.Phone_Error_ProviderError),
    FROM_PHONE_EQUALS_TO_PHONE("from_phone_equals_to_phone", R.string.Phone_Error_CalleeEqualsCaller),
    /** The app's own reason for a call it handed to another agent. */
    TRANSFER_COMPLETE("transfer_complete", R.string.Phone_Call_Transferred),
    CALLS_DISABLED("calls_disabled", R.string.Phone_Error_CallsDisabled) ;

    private final String reason;
    private final int resCode;

    CallEndReason(String value, int resId) {
        this.reason = value;
        this.resCode = resId;
    }

    /**
     * Example: "TIMEOUT" matches "timeout" and returns Phone_Error_Timeout, and "foo" returns 0.
     * Callers must treat 0 as having no message.
     */
    public static int getResForString(String text){
        for(CallEndReason r : values()){
            if(r.reason.equalsIgnoreCase(text))
                return r.resCode;
        }

        return 0;
    }

    /**
     * Returns the raw key, not the resource.
     */
    public String getReason() {
        return reason;
    }
}
