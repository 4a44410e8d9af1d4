/*
 * Callback contract for reacting to a logout event.
 */
package com.fensanix.agentapp.app.core;

public interface DataInterface {

    void onLogout(LogoutEvent event);
}
