/*
 * Frame confirming a chat accept; DataProvider opens the chat from its client and chat ids.
 */
package com.fensanix.agentapp.app.core;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class AcceptOk extends XRes {
    public static final String NAME = "accept_ok";

    int client_id;
    int chat_id;
    String client_session_id;

    public int getClientId(){
        return client_id;
    }

    public int getChatId(){
        return chat_id;
    }

}
