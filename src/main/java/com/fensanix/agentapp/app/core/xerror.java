/*
 * Wraps a message or another exception in its own Exception type and records it with Firebase
 * Crashlytics as a non-fatal report. Any Exception thrown while reporting is caught and dropped.
 */
package com.fensanix.agentapp.app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class xerror extends Exception {
    static String getClassName(Object object) {
        return object == null ? "null" : object.getClass().getName();
    }

    private xerror(String message) {
        super(message);
    }

    public static void log(String msg, Object object) {
        try {
            String message = "[" + msg + " at " + getClassName(object) + "]";

            xerror exception = new xerror(message);
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private xerror(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Copies e's stack trace so the report points at where e was thrown. For example, an
     * IOException with message "timeout" logged from Foo is recorded as "[class
     * java.io.IOException at Foo]: timeout", with e's cause as its cause.
     */
    public static void log(Exception e, Object object) {
        try {
            String message = "[" + e.getClass() + " at " + getClassName(object) + "]: " + e.getMessage();

            xerror exception = new xerror(message, e.getCause());
            exception.setStackTrace(e.getStackTrace());
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception ee) {
            ee.getMessage();
        }
    }
}
