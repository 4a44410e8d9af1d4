/*
 * Successful login reply carrying the agent profile, a feature map and session ids, exposed
 * through ISessionData. The getters return the parsed fields as they are, including nulls.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.ISessionData;
import com.fensanix.agentapp.app.interfaces.ISessionUser;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

import java.util.Map;

public class login_ok extends SocketFrame implements ISessionData {

    public agent_info agent_info;
    public Map<String, Integer> features;
    public String jv_sess_id;
    public String js_session_id;

    /**
     * @return session user
     */
    @Override
    public ISessionUser getSessionUser() {
        // The agent_info profile serves as the session user.
        return agent_info;
    }

    /**
     * @return session id
     */
    public String getSessionId() {
        // Returns jv_sess_id. The js_session_id field is kept but not read by this getter.
        return jv_sess_id;
    }

    @Override
    public Map<String, Integer> getFeaturesMap() {
        return features;
    }
}
