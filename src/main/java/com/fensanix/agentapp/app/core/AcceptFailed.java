/*
 * Frame telling the app a chat accept was refused, with the reason string and ids; the two
 * predicates compare the reason against known constants, and DataProvider uses them to decide
 * whether to open the chat anyway.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class AcceptFailed extends XRes {

    public static final String NAME = "accept_fail";
    public static final String OTHER_AGENT = "client_already_has_agent_id";
    public static final String CHAT_HAS_CW_CALL = "chat_has_cw_call";

    String reason;
    /**
     * Kept as text; DataProvider parses it to an int and treats a parse failure as agent id 0.
     */
    String accepted_agent_id;
    int client_id;
    int chat_id;

    String client_session_id;

    public String getReason() {
        return reason;
    }

    public String getAccepted_agent_id() {
        return accepted_agent_id;
    }

    public int getClientId(){
        return client_id;
    }

    public int getChatId(){
        return chat_id;
    }

    public boolean isAcceptedOtherAgent() {
        return OTHER_AGENT.equals(reason);
    }

    public boolean hasCwCall() {
        return CHAT_HAS_CW_CALL.equals(reason);
    }

    @Override
    public String toString() {
        return "AcceptFailed{" +
                "client_id=" + client_id +
                ", chat_id=" + chat_id +
                ", reason='" + reason + '\'' +
                ", accepted_agent_id='" + accepted_agent_id + '\'' +
                '}';
    }
}
