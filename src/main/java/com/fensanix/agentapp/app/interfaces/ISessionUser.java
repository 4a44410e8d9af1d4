package com.fensanix.agentapp.app.interfaces;

import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;

/**
 * The agent signed in to the session, as telephony and settings need it.
 */
public interface ISessionUser {
    boolean isAdmin();

    String getVoxUser();

    String getVoxPassword();

    boolean isCallMobileEnabled();

    WebCallDistEnum getCallDist();
}
