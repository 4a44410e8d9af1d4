/*
 * Holds a log upload's request state and a log name; the controller mutates one instance and
 * reposts it to observers.
 */
package com.fensanix.agentapp.app.preference;

import com.fensanix.agentapp.app.network.RequestState;

public class LogSendingInfo {
    String logName;
    RequestState state;

    public RequestState getState() {
        return state;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setState(RequestState state) {
        this.state = state;
    }
}
