/*
 * Carries no data; MainChatPresenter reacts to it by calling leave on its view.
 */
package com.fensanix.agentapp.app.chat;

public class LeaveEvent {

}
