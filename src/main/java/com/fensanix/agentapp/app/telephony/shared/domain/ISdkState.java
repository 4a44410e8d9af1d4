/*
 * Pairs an SDK state with an optional call id. The one-argument SdkCallState constructor leaves
 * callId null.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

interface ISdkState {
    enum SdkState {
        NONE, LOGIN, CALL_INCOMING, CALL_CLOSED, CALL_FAILED, SDK_FAILED;

        /**
         * True if this state equals any argument. With no arguments it returns false.
         */
        public boolean is(SdkState... sdkStates) {
            for (SdkState sdkState: sdkStates) {
                if (sdkState == this) {
                    return true;
                }
            }
            return false;
        }
    }

    SdkState getState();
    String getCallId();

    class SdkCallState implements ISdkState {
        SdkState state;
        String callId;

        public SdkCallState(SdkState state) {
            this(state, null);
        }

        public SdkCallState(SdkState state, String call) {
            this.state = state;
            this.callId = call;
        }

        public SdkState getState() {
            return state;
        }

        public String getCallId() {
            return callId;
        }
    }
}
