/*
 * Maps the numeric web_call_dest mode to a constant; forType returns NONE for any unlisted mode,
 * so 5 gives NONE, the same as 0.
 */
package com.fensanix.agentapp.app.interfaces.model.client;

public enum WebCallDistEnum {
    NONE(0), SIP(1), PHONE(2), APP(3);
    private int mode;
    WebCallDistEnum(int mode) {
        this.mode = mode;
    }
    public static WebCallDistEnum forType(int mode) {
        for (WebCallDistEnum enumValue : values())
            if (enumValue.mode == mode)
                return enumValue;
        return NONE;
    }
}
