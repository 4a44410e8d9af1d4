/*
 * Base frame holding a name and method; getName prefers name, then method, and valid() requires
 * name to equal the runtime class's simple name.
 */
package com.fensanix.agentapp.app.interfaces.sock;

public class SocketFrame {
    String name;
    String method;

    public SocketFrame() {}

    public SocketFrame(String method) {
        this.method = method;
    }

    public String getName() {
        return name != null ? name : (method != null ? method : null);
    }

    public boolean valid() {
        return getClass().getSimpleName().equals(name);
    }

}
