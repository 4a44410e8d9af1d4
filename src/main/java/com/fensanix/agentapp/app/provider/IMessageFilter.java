/*
 * Single predicate over chat messages; true keeps the message.
 */
package com.fensanix.agentapp.app.provider;

import com.fensanix.agentapp.app.interfaces.model.client.ChatMessage;

public interface IMessageFilter {

    boolean accept(ChatMessage message);

}
