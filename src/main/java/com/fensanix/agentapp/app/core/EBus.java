/*
 * Wraps the default greenrobot EventBus in static calls for registering subscribers and for
 * posting, reading, removing and cancelling plain and sticky events. register and unregister first
 * ask the bus whether the object is already registered, so repeated calls are only logged. They
 * also keep a shared per-class count of live registrations, which showStat() prints.
 */
package com.fensanix.agentapp.app.core;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class EBus {
    private static EventBus eventBus = EventBus.getDefault();
    /**
     * Maps a class name to the number of its instances registered through this wrapper; for
     * example, two registered instances of one class give 2.
     */
    private static final Map<String, Integer> map = new ConcurrentHashMap<>();
    private static String TAG = EventBus.class.getSimpleName();

    private static void innerRegister(Object o) {
        String name = o.getClass().getName();
        Integer integer = map.get(name);

        // A missing entry means this is the class's first registration, so its count starts at 1.
        if (integer == null)
            map.put(name, 1);
        else
            map.put(name, integer + 1);
    }

    private static void innerUnregister(Object o) {
        String name = o.getClass().getName();
        Integer integer = map.get(name);

        // Unregistering a class that was never counted here records 0 rather than a negative
        // number.
        if (integer == null)
            map.put(name, 0);
        else
            map.put(name, integer - 1);
    }

    public static void register(Object o) {
        if (o == null)
            return;

        EventBus eventBus = EventBus.getDefault();
        boolean registered = eventBus.isRegistered(o);

        if (registered)
            Log.i(TAG, "already registered " + o.getClass());
        else {
            Log.i(TAG, "register " + o.getClass() + "[" + o.hashCode() + "]");

            // The count goes up only after the bus has accepted the object. If the bus rejects it,
            // the error is logged and swallowed and the count stays unchanged.
            try {
                eventBus.register(o);
                innerRegister(o);
                showStat(o);
            } catch (Exception e) {
                Log.e(TAG, "failed to register " + o.getClass());
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public static void unregister(Object o) {
        if (o == null)
            return;

        EventBus eventBus = EventBus.getDefault();

        if (!eventBus.isRegistered(o))
            Timber.v("%s not unregister %s", TAG, o.getClass() + "[" + o.hashCode() + "]");
        else {
            // The count drops before the bus releases the object. The isRegistered check above
            // stops a second unregister call from decrementing it again.
            innerUnregister(o);

            Timber.v("%s unregistered %s", TAG, o.getClass() + "[" + o.hashCode() + "]");

            showStat(o);

            eventBus.unregister(o);
        }
    }

    public static boolean isRegistered(Object o) {
        return EventBus.getDefault().isRegistered(o);
    }

    public static void post(Object o) {
        EventBus eventBus = EventBus.getDefault();
        // o must not be null, because its class name is read for the log before the event is
        // posted.
        Timber.i("%s posted", o.getClass().getSimpleName());
        eventBus.post(o);
    }

    public static void postSticky(Object o) {
        EventBus eventBus = EventBus.getDefault();
        Timber.i("%s posted sticky", o.getClass().getSimpleName());
        eventBus.postSticky(o);
    }

    public static <T> T getSticky(Class<T> zz) {
        return EventBus.getDefault().getStickyEvent(zz);
    }

    public static void cancelDelivery(Object event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Removes o from the bus's stored sticky events, so subscribers that register later no longer
     * receive it.
     */
    public static void consume(Object o) {
        Timber.i("ebus consume %s", o.getClass().getSimpleName());
        EventBus.getDefault().removeStickyEvent(o);
    }

    public static void clear() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static void showStat(Object o) {
        showStat(o.getClass());
    }

    public static void showStat() {
        StringBuilder stringBuilder = new StringBuilder();

        // Zero counts are skipped, so only classes with live registrations appear, one
        // "name[count]" per line.
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            Integer value = entry.getValue();

            if (value != 0) {
                stringBuilder.append(entry.getKey()).append("[").append(value).append("]\n");
            }
        }

        Log.i(TAG, stringBuilder.toString());
    }

    public static void showStat(Class o) {
    }
}
