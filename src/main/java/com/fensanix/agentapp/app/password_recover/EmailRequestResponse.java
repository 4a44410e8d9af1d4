/*
 * Response body of the reset-email request; isSuccess reads the inherited ok flag, and the
 * constants name error strings.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class EmailRequestResponse extends XRes {
    public static final String TECHNICAL_ERROR = "technical_error";
    public static final String EMAIL_NOT_FOUND = "email_not_found";

    public boolean isSuccess() {
        return ok;
    }
}
