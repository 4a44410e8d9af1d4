/*
 * Base payload holding the message_type field from the push JSON, which getType returns so the
 * adapter can pick a formatter.
 */
package com.fensanix.agentapp.app.push;

import com.google.gson.annotations.SerializedName;

public class BaseJivoNotification implements INotificationPayload
{
    @SerializedName("message_type")
    protected String messageType;

    @Override
    public String getType()
    {
        return messageType;
    }

    public void setMessageType(String messageType)
    {
        this.messageType = messageType;
    }
}
