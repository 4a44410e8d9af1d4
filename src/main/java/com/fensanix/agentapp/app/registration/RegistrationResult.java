package com.fensanix.agentapp.app.registration;

import com.fensanix.agentapp.app.network.RequestState;

/**
 * Progress of a registration request. On ERROR the code tells why: 0 a technical error, 1 an
 * e-mail that is no e-mail, 2 a value the service refused.
 */
class RegistrationResult {
    private final RequestState state;
    private final int error;

    RegistrationResult(RequestState state) {
        this(state, 0);
    }

    RegistrationResult(RequestState state, int error) {
        this.state = state;
        this.error = error;
    }

    RequestState getState() {
        return state;
    }

    int getError() {
        return error;
    }
}
