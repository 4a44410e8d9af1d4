/*
 * Session push payload holding the session id from "jv_session_id" and the creation timestamp from
 * "created_ts", both read-only after parsing.
 */
package com.fensanix.agentapp.app.push;

import com.google.gson.annotations.SerializedName;

public class SessionNotification extends BaseJivoNotification {
    @SerializedName("jv_session_id") String sessionId;
    @SerializedName("created_ts") long createdTs;

    public long getCreatedTs() {
        return createdTs;
    }

    public String getSessionId() {
        return sessionId;
    }
}
