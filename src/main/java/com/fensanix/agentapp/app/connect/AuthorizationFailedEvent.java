/*
 * Event object carrying the error codes of a failed authorization, with checks that sort those
 * codes into kinds. isUsersLimit and isWidgetLimit each look for one code and ignore case.
 * isServerBased needs an exact-case match, and it also counts any code containing "http" as
 * server-side.
 */
package com.fensanix.agentapp.app.connect;

import java.util.List;

public class AuthorizationFailedEvent {

    public static final String USERS_LIMIT = "users_limit";
    public static final String WIDGET_LIMIT = "widget_limit";
    public static final String MAINTENANCE = "maintenance";
    public static final String INCORRECT_PASSWORD = "user_not_found_or_invalid_password";
    public static final String DNS_EXCEPTION = "dns";
    public static final String IO_EXCEPTION = "io_exception";
    public static final String UPDATE_EXCEPTION = "update";
    public static final String TIMEOUT_EXCEPTION = "timeout";

    /**
     * May be null; only isServerBased checks for that.
     */
    private List<String> errorList;

    public AuthorizationFailedEvent(List<String> errorList) {
        this.errorList = errorList;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    /**
     * Null entries are fine here, because equalsIgnoreCase returns false for them.
     */
    public boolean isUsersLimit() {
        for (String errorName : errorList) {
            if (USERS_LIMIT.equalsIgnoreCase(errorName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isWidgetLimit() {
        for (String errorName : errorList) {
            if (WIDGET_LIMIT.equalsIgnoreCase(errorName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first code that is USERS_LIMIT, WIDGET_LIMIT or INCORRECT_PASSWORD, or
     * that contains "http". For example, ["dns", "http_500"] is true on its second entry, while
     * ["timeout"] gives false.
     */
    public boolean isServerBased() {
        if (errorList == null) {
            return false;
        }
        for (String errorName : errorList) {
            if (errorName == null) {
                continue;
            }
            switch (errorName) {
                case USERS_LIMIT:
                case WIDGET_LIMIT:
                case INCORRECT_PASSWORD:
                    return true;
                default:
                    if (errorName.contains("http")) {
                        return true;
                    }
            }
        }
        return false;
    }
}
