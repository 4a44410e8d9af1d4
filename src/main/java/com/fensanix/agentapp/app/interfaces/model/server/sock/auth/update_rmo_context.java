/*
 * Socket frame carrying an RmoContext object under the rmo_context key, returned as-is, null
 * included, by getRmoContext.
 */
package com.fensanix.agentapp.app.interfaces.model.server.sock.auth;

import com.google.gson.annotations.SerializedName;
import com.fensanix.agentapp.app.interfaces.model.server.RmoContext;
import com.fensanix.agentapp.app.interfaces.sock.SocketFrame;

public class update_rmo_context extends SocketFrame {

    @SerializedName("rmo_context")
    RmoContext rmoContext;

    public RmoContext getRmoContext() {
        return rmoContext;
    }
}
