/*
 * Socket frame carrying an updated agent list inside a params object, read as a list that is never
 * null.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock;

import com.fensanix.agentapp.app.interfaces.model.server.agent;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

import java.util.Collections;
import java.util.List;

public class AgentsUpdated extends SocketFrame {

    /**
     * Frame name string for this message type.
     */
    public final static String NAME = "agents_updated";

    AgentsUpdatedParams params;

    public List<agent> getAgentsUpdated() {
        // Missing params and missing agents both yield the immutable empty list, so callers can
        // iterate without null checks.
        return params != null ? params.getAgents() : Collections.<agent>emptyList();
    }

    public static class AgentsUpdatedParams {

        List<agent> agents;

        public List<agent> getAgents() {
            return agents == null ? Collections.<agent>emptyList() : agents;
        }

    }
}
