/*
 * Incoming frame for a successful resume, read by Gson into agent info, a features map and the
 * context.
 */
package com.fensanix.agentapp.app.connect.resume;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.model.server.RmoContext;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.agent_info;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

import java.util.Map;

public class ResumeOkMsg extends SocketFrame {
    public static final  String NAME="resume_ok";

    @SerializedName("agent_info")
    agent_info agentInfo;

    Map<String,Integer> features;

    /**
     * DataProvider reads this on a resume_ok frame to replace its cached clients, agents and
     * widgets.
     */
    @SerializedName("rmo_context")
    RmoContext rmoContext;

    public Map<String, Integer> getFeatures() {
        return features;
    }

    public RmoContext getRmoContext() {
        return rmoContext;
    }

    public agent_info getAgentInfo() {
        return agentInfo;
    }
}
