/*
 * Static facade for analytics: init stores the sender and binder, announce(event) binds and sends
 * through them, and announce(String) logs a Crashlytics breadcrumb.
 */
package com.fensanix.agentapp.app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class Herald {
    private static ApiTelemetry telemetry;
    private static TelemetryBinder binder;

    public static void init(ApiTelemetry telemetry, TelemetryBinder binder) {
        Herald.telemetry = telemetry;
        Herald.binder = binder;
    }

    /**
     * Drops the event silently until init has supplied both.
     */
    public static void announce(Announcement.TelemetryEvent event) {
        if (telemetry == null) {
            return;
        }
        if (binder == null) {
            return;
        }
        telemetry.sendRequest(binder.bind(event));
    }

    public static void announce(String event) {
        try {
            FirebaseCrashlytics.getInstance().log(event);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
