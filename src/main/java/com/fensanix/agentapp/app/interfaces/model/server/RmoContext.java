/*
 * Bundles the context lists received for the RMO side (sites, widgets, clients and agents) with a
 * string map of misc values. There are no setters, so fields are set only by reflective decoding
 * or by code in the same package. Each getter returns the stored reference itself, which is null
 * when the key was absent.
 */
package com.fensanix.agentapp.app.interfaces.model.server;

import com.fensanix.agentapp.app.model.RmoClient;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.model.pojo.rmo.Widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class RmoContext {

    HashMap<String, String> misc;
    List<Site> sites;
    List<Widget> widgets;
    List<RmoClient> clients;
    List<agent> agents;


    /**
     * Declared as a Map but backed by a HashMap field.
     */
    public Map<String, String> getMisc() {
        return misc;
    }

    public List<Site> getSites() {
        return sites;
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public List<RmoClient> getClients() {
        return clients;
    }

    public List<agent> getAgents() {
        return agents;
    }

}
