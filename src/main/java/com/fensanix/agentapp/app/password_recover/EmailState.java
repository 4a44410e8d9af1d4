/*
 * Mutable state of the reset-email request as seen by observers: the request state, an optional
 * EmailRequestResult, and the address shown in the code-entry hint. The one-argument constructor
 * leaves the result null.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.network.RequestState;

public class EmailState {
    RequestState requestState;
    EmailRequestResult result;


    public EmailState(RequestState requestState) {
        this(requestState, null);
    }

    public EmailState(RequestState requestState, EmailRequestResult result) {
        this.requestState = requestState;
        this.result = result;
    }

    public RequestState getRequestState() {
        return requestState;
    }

    public void setRequestState(RequestState requestState) {
        this.requestState = requestState;
    }

    public EmailRequestResult getResult() {
        return result;
    }

    public void setResult(EmailRequestResult result) {
        this.result = result;
    }

    /**
     * Not set by either constructor, so it stays null until setEmail is called.
     */
    private String email;
    public void setEmail(String email) {
        this.email = email;
    }
    public String getEmail() {
        return this.email;
    }
}
