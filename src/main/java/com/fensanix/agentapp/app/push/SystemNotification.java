/*
 * System push payload with public @SerializedName fields; PushReceiver sends a non-empty pushId
 * either to an external opened event or to ApiPush.post.
 */
package com.fensanix.agentapp.app.push;

import com.google.gson.annotations.SerializedName;

public class SystemNotification extends BaseJivoNotification {
    @SerializedName("message") public String message;
    @SerializedName("push_id") public String pushId;
    @SerializedName("title") public String title;
    @SerializedName("url") public String url;
    @SerializedName("site_id") public long siteId;
    @SerializedName("agent_id") public long agentId;
}
