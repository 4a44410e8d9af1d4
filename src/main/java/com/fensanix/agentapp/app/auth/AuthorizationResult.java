/*
 * Immutable result of an authorization attempt: an integer stage code from AUTHORIZATION_INIT (0)
 * to AUTHORIZATION_SUCCESS (3) and an optional error string, null when built with the one-argument
 * constructor.
 */
package com.fensanix.agentapp.app.auth;

public class AuthorizationResult {

    public static final String INCORRECT_PASSWORD = "user_not_found_or_invalid_password";
    public static final String TEMPORARILY_UNAVAILABLE = "temporarily_unavailable";
    public static final String TIMEOUT_EXCEPTION = "timeout";
    public static final String DNS_EXCEPTION = "dns";
    /**
     * UPDATE_NEEDED is "technical" and TECHNICAL_ERROR is "tech_error": two different strings
     * despite similar names.
     */
    public static final String UPDATE_NEEDED = "technical";
    public static final String TECHNICAL_ERROR = "tech_error";
    public static final String USER_BLOCKED = "account_is_blocked";
    public static final String UNAVAILABLE_FOR_COUNTRY = "service_unavailable_for_country";
    public static final String WIDGET_LIMIT = "widget_limit";
    public static final String USERS_LIMIT = "users_limit";
    public static final String MAINTENANCE = "maintenance";

    /**
     * Codes follow the order of progress, with FAILED (2) between BEGIN (1) and SUCCESS (3), so a
     * higher code does not mean a better outcome.
     */
    public static final int AUTHORIZATION_INIT = 0;
    public static final int AUTHORIZATION_BEGIN = 1;
    public static final int AUTHORIZATION_FAILED = 2;
    public static final int AUTHORIZATION_SUCCESS = 3;

    private final int code;
    private final String error;

    public AuthorizationResult(int code) {
        this(code, null);
    }

    public AuthorizationResult(int code, String error) {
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
