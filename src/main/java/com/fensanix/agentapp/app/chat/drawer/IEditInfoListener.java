/*
 * Callbacks around the agent's editing of client contact details.
 */
package com.fensanix.agentapp.app.chat.drawer;

public interface IEditInfoListener {

    void onEditStart();
    void onEditEnd();

    void onEditMade(String phone, String email, String emailByAgent, String comment);

}
