/*
 * Models a system_notification socket message. event and service say what happened and which
 * component sent it, and two maps carry feature values and disabled features. The nested
 * interfaces only hold string constants to compare event and service against, such as
 * update_features from main_controller.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.fensanix.agentapp.app.interfaces.sock.NetworkModel;

import java.util.Map;

public class SystemMessage extends NetworkModel {

    public static final String NAME = "system_notification";

    public interface ServiceType {
        String MAIN = "main_controller";
    }

    public interface EventType {
        String UPDATE_FEATURES = "update_features";
    }

    String event;
    String service;

    /**
     * Maps feature keys to integer values. The disabledFeatures map below pairs each key with a
     * string instead.
     */
    Map<String, Integer> features;
    Map<String, String> disabledFeatures;

    public String getEvent() {
        return event;
    }

    public String getService() {
        return service;
    }

    public Map<String, Integer> getFeatures() {
        return features;
    }

    public Map<String, String> getDisabledFeatures() {
        return disabledFeatures;
    }
}
