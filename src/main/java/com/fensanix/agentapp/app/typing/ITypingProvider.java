/*
 * Contract for answering per-client typing queries and consuming the two incoming typing-related
 * messages.
 */
package com.fensanix.agentapp.app.typing;

public interface ITypingProvider {
    boolean isClientTyping(Integer clientId);

    String getTypingMessage(Integer clientId);

    void onEventTyping(TypingClient event);

    void onEventClientService(ClientService event);

}
