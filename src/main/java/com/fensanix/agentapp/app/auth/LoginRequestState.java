/*
 * Pairs a network RequestState with an optional LoginRequestResult; the one-argument constructor
 * leaves result null. Fields are package-private, so same-package code can reassign them despite
 * the getters.
 */
package com.fensanix.agentapp.app.auth;

import com.fensanix.agentapp.app.network.RequestState;

public class LoginRequestState {

    RequestState requestState;
    LoginRequestResult result;

    public LoginRequestState(RequestState requestState) {
        this(requestState, null);
    }

    public LoginRequestState(RequestState requestState, LoginRequestResult result) {
        this.requestState = requestState;
        this.result = result;
    }

    public RequestState getRequestState() {
        return requestState;
    }

    public LoginRequestResult getResult() {
        return result;
    }
}
