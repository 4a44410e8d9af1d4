/*
 * Response body of the password change; isSuccess reads the inherited ok flag, and the constants
 * name error strings.
 */
package com.fensanix.agentapp.app.password_recover;

import com.fensanix.agentapp.app.interfaces.rest.XRes;

public class PasswordChangeResponse extends XRes {
    public static final String INVALID_CODE = "invalid_restore_code";
    public static final String TECHNICAL_ERROR = "technical_error";

    boolean isSuccess() {
        return ok;
    }
}
