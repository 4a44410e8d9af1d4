/*
 * Test push payload with public fields; PushReceiver reports a non-empty pushId with siteId and
 * agentId, but takes the title from the raw map.
 */
package com.fensanix.agentapp.app.push;

import com.google.gson.annotations.SerializedName;

public class TestNotification extends BaseJivoNotification {
    @SerializedName("message") public String message;
    @SerializedName("push_id") public String pushId;
    @SerializedName("title") public String title;
    @SerializedName("site_id") public long siteId;
    @SerializedName("agent_id") public long agentId;
}
