/*
 * A data event raised on logout that carries the reason the logout happened.
 */
package com.fensanix.agentapp.app.core;

public class LogoutEvent extends DataEvent {

    public static final String NAME = "logout_ok";

    public DataProvider.LogoutReason getReason() {
        return reason;
    }

    private DataProvider.LogoutReason reason;

    public LogoutEvent(DataProvider.LogoutReason reason) {
        this.reason = reason;
    }
}
