/*
 * Event base carrying a consumed flag that starts false and can be set by handlers.
 */
package com.fensanix.agentapp.app.core;

public class DataEvent {
    boolean isConsumed;

    public boolean isConsumed() {
        return isConsumed;
    }

    public void setConsumed(boolean isConsumed) {
        this.isConsumed = isConsumed;
    }

}
