/*
 * Gives an object a readable and writable repeated flag.
 */
package com.fensanix.agentapp.app.provider;

public interface IRepeatable {
    boolean isRepeated();
    void setRepeated(boolean value);
}
