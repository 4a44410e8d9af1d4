/*
 * Message named update_rmo_state carrying whether the agent is available for calls and whether a
 * call is in progress. The repeat flag is transient, so Java and Gson serialization skip it.
 */
package com.fensanix.agentapp.app.telephony.shared.entity;

import com.fensanix.agentapp.app.provider.IRepeatable;

public class RmoTelephonyState implements IRepeatable {
    String name = "update_rmo_state";

    private final RmoState rmo_state;

    public RmoTelephonyState(boolean isAvailable, boolean onCall) {
        rmo_state = new RmoState(isAvailable, onCall);
    }


    transient boolean isRepeated;

    @Override
    public boolean isRepeated() {
        return isRepeated;
    }

    @Override
    public void setRepeated(boolean repeated) {
        isRepeated = repeated;
    }

    static class RmoState {
        boolean available_for_calls;
        boolean on_call;
        public RmoState(boolean isAvailable, boolean onCall) {
            this.available_for_calls = isAvailable;
            this.on_call = onCall;
        }
    }

    /**
     * Public-field shape of an agent's state with an extra mobile-calls flag; nothing here
     * converts it to or from RmoState.
     */
    public static class AgentRmoState {
        public boolean available_for_calls;
        public boolean available_for_mobile_calls;
        public boolean on_call;
    }
}
