/*
 * Typed push payload; Serializable so it can travel inside an Intent extra.
 */
package com.fensanix.agentapp.app.push;

import java.io.Serializable;

public interface INotificationPayload extends Serializable
{
    String getType();
}
