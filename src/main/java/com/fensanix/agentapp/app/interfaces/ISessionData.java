package com.fensanix.agentapp.app.interfaces;

import java.util.Map;

/**
 * Data of the current login session: the signed-in agent and the site's feature flags.
 */
public interface ISessionData {
    ISessionUser getSessionUser();

    Map<String, Integer> getFeaturesMap();
}
