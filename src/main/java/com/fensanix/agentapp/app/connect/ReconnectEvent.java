/*
 * Event posted on the bus for one stage of a login or resume attempt, tagged with a Secure.State
 * and an optional exception.
 */
package com.fensanix.agentapp.app.connect;

public class ReconnectEvent {

    private Secure.State begin;
    private Exception exception;

    public ReconnectEvent(Secure.State begin) {
        this.begin = begin;
    }

    @Override
    public String toString() {
        // Prints as, e.g., ReconnectEvent:[END].
        return getClass().getSimpleName()+":["+begin.name()+"]";
    }

    public Secure.State getState() {
        return begin;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
