/*
 * Agent profile received in a login reply, extending profile with state, permission, call-routing
 * and SIP credential fields. It implements ISessionUser by reading these fields. Nullable Integer
 * and Boolean flags are turned into plain booleans or an enum.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.fensanix.agentapp.app.interfaces.ISessionUser;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;
import com.fensanix.agentapp.app.interfaces.model.server.profile;
import com.fensanix.agentapp.app.telephony.shared.entity.RmoTelephonyState;

public class agent_info extends profile implements ISessionUser {
    public Integer agent_state_id;
    public RmoTelephonyState.AgentRmoState rmo_state;
    public Integer site_id;
    public String ext_sip_uri;
    public Integer work_state;
    public Integer calls_away;
    public Boolean is_admin;
    public Boolean is_operator;
    public Integer enable_web_call;
    public Integer custom_name;
    public Integer web_call_dest;
    public Integer calls_offline;
    public Integer calls_mobile;
    public Integer vox_user_id;
    public String vox_name;//User login
    public String vox_password;
    public Boolean work_time_enabled;

    public String agent_session_id;

    @Override
    public boolean isAdmin() {
        // A missing is_admin counts as false, which avoids unboxing null.
        return is_admin != null && is_admin;
    }

    @Override
    public String getVoxUser() {
        return vox_name;
    }

    @Override
    public String getVoxPassword() {
        return vox_password;
    }

    @Override
    public boolean isCallMobileEnabled() {
        // Only the exact value 1 enables mobile calls; null, 0 or any other number gives false.
        // Comparing with equals avoids unboxing a null.
        return Integer.valueOf(1).equals(calls_mobile);
    }

    @Override
    public WebCallDistEnum getCallDist() {
        // Delegates the mapping of the raw web_call_dest code, which may be null, to
        // WebCallDistEnum.forType.
        return WebCallDistEnum.forType(web_call_dest);
    }

}
