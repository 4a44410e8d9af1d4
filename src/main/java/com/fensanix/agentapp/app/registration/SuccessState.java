package com.fensanix.agentapp.app.registration;

/**
 * A tick of the countdown on the registration success page: state 0 while counting, 1 when done;
 * seconds is what is left.
 */
class SuccessState {
    final int state;
    final int seconds;

    SuccessState(int state, int seconds) {
        this.state = state;
        this.seconds = seconds;
    }
}
