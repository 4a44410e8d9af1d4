/*
 * Adds a display name and per-field visibility flags to the contact data a client info view needs.
 */
package com.fensanix.agentapp.app.chat.drawer;

interface IInfoView extends IContactInfo{
    String getName();
    boolean isPhoneVisible();
    boolean isPhoneByAgentVisible();
    boolean isEmailVisible();
    boolean isEmailByAgentVisible();
    boolean isChannelVisible();

}
