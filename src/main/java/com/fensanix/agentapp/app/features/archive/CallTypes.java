/*
 * Pairs each call type string with its icon drawable, and forString turns a string back into a
 * constant.
 */
package com.fensanix.agentapp.app.features.archive;

import com.fensanix.agentapp.app.R;

public enum  CallTypes {
    NONE("none", R.drawable.call),
    OUTGOING("outgoing", R.drawable.call_out),
    INCOMING("incoming", R.drawable.call_in),
    CALLBACKS("callbacks", R.drawable.call_out),
    MISSED("missed", R.drawable.call_missed),
    FAILED("unsuccessful", R.drawable.call_missed);

    private int drawable;
    private String callType;

    CallTypes(String chatType, int drawable) {
        this.callType = chatType;
        this.drawable = drawable;
    }

    public String getName() {
        return callType;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * Matches case-insensitively on the string, so "Missed" gives MISSED and "unsuccessful" gives
     * FAILED; null or unknown strings fall back to NONE.
     */
    public static CallTypes forString(String callType) {
        for (CallTypes value : values()) {
            if (value.callType.equalsIgnoreCase(callType)) {
                return value;
            }
        }
        return NONE;
    }
}
