/*
 * Single-method callback interface. Implementers put their response to logout in onLogout.
 */
package com.fensanix.agentapp.app;

public interface LogoutAware {

    void onLogout();
}
