/*
 * Base message whose name and method both default to the runtime subclass's simple name.
 */
package com.fensanix.agentapp.app.interfaces.sock;

public class NetworkModel {
    protected String name;
    protected String method;

    public NetworkModel() {
        this.name = getClass().getSimpleName();
        this.method = getClass().getSimpleName();
    }
}
