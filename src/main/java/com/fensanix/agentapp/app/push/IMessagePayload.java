/*
 * Marks payloads that carry a chat message, which the delivery observer reads.
 */
package com.fensanix.agentapp.app.push;

public interface IMessagePayload
{
    PushModel.PushMessage getMessage();
}
