package com.fensanix.agentapp.app.auth;

/**
 * Why a login request failed: 0 offline, 1 empty login, 2 empty password, 3 a server error whose
 * key is in error.
 */
public class LoginRequestResult {
    private final int code;
    private final String error;

    public LoginRequestResult(int code) {
        this(code, null);
    }

    public LoginRequestResult(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
