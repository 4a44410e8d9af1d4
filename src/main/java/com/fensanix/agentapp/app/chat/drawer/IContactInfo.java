/*
 * Read-only contract for a client's description and for both the original and the agent-entered
 * phone and email.
 */
package com.fensanix.agentapp.app.chat.drawer;

public interface IContactInfo {
    String getDescription();
    String getEmail();
    String getEmailByAgent();
    String getPhone();
    String getPhoneByAgent();
}
