/*
 * Single-method callback through which a screen can ask for its activity to be recreated.
 */
package com.fensanix.agentapp.app.preference.screen;

public interface IRecreateListener {
    void recreateAcitivity();
}
