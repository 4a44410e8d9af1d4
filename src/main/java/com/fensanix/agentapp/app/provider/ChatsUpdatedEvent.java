package com.fensanix.agentapp.app.provider;

/**
 * Event class for chats update.
 */
public class ChatsUpdatedEvent {

}
