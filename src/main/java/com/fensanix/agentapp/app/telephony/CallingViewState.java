/*
 * Holds a state from the call flow: an integer code from the constants below and an optional
 * untyped payload that the reader casts to the type it expects.
 */
package com.fensanix.agentapp.app.telephony;

public class CallingViewState {

    public static final int STATE_DIALER = 0;
    public static final int STATE_CALL = 1;
    public static final int STATE_TERMINATE = 2;
    public static final int STATE_TOCHAT = 3;
    public static final int STATE_CALL_WIDGET = 4;

    public int state;

    public Object payload;
    public int getState() {
        return state;
    }

    /**
     * Class.cast returns null for a null payload and throws ClassCastException when the payload
     * has another type.
     */
    public <T> T getPayload(Class<T> payClass){
        return payClass.cast(payload);
    }

    public CallingViewState(int state){
        this.state = state;
    }

    @Override
    public String toString() {
        return "CallingViewState{" +
                "state=" + state +
                ", payload=" + payload +
                '}';
    }
}
