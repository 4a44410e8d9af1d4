/*
 * Login request built from an access token, a version string and a device snapshot, advertising
 * two feature flags.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class login extends NetworkModel {

    public Integer agent_state_id;
    private static final String MULTIDEVICES = "multidevices";
    private static final String NEW_PUSHSERVER = "new_push_notifications";
    private static final String AVAILABLE_FOR_CALLS = "available_for_calls";

    String access_token;
    String ua_version;
    String ui_version;
    String app_instance_id;
    Map<String, Boolean> rmo_state = new HashMap<>();
    device device;
    List<String> features = new ArrayList<>();

    /**
     * deviceInfo must be non-null because its uuid is read. The same version string fills both
     * ua_version and ui_version.
     */
    public login(String token, String version, device deviceInfo) {
        access_token = token;
        ua_version = version;
        ui_version = version;
        // The app instance id is the device uuid, so both fields carry the same value.
        app_instance_id = deviceInfo.uuid;
        device = deviceInfo;

        // Only these two constants are added to the feature list.
        features.add(MULTIDEVICES);
        features.add(NEW_PUSHSERVER);
    }

}
