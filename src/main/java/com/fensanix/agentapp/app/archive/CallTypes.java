/*
 * Maps each call type string to the icon shown for it in archive rows. forString turns a server
 * value into a constant, ignoring case, and falls back to NONE when nothing matches.
 */
package com.fensanix.agentapp.app.archive;

import com.fensanix.agentapp.app.R;

public enum CallTypes {

    NONE("none", R.drawable.call),
    OUTGOING("outgoing", R.drawable.call_out),
    INCOMING("incoming", R.drawable.call_in),
    CALLBACKS("callbacks", R.drawable.call_out),
    MISSED("missed", R.drawable.call_missed),
    /**
     * Matched by the string "unsuccessful", not by the constant name; it shares the missed icon
     * with MISSED, as CALLBACKS shares the outgoing one.
     */
    FAILED("unsuccessful", R.drawable.call_missed);


    private String callType;
    private int drawable;

    CallTypes(String callType, int drawable) {
        this.callType = callType;
        this.drawable = drawable;
    }

    public String getName() {
        return callType;
    }

    public int getDrawable() {
        return drawable;
    }

    /**
     * A null or unknown value matches no constant, because equalsIgnoreCase(null) is false, so the
     * result is never null.
     */
    public static CallTypes forString(String callType) {
        CallTypes[] values = values();
        for (CallTypes type : values) {
            if (type.callType.equalsIgnoreCase(callType)) {
                return type;
            }
        }
        return CallTypes.NONE;
    }
}
