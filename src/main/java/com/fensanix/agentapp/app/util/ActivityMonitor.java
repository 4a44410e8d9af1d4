/*
 * Counts started activities to tell when the app as a whole moves between foreground and
 * background. Each onStart raises the counter and each onStop lowers it, so the calls must be
 * paired. Listeners hear only about transitions to or from zero. Listeners are held through weak
 * references, so one that is no longer referenced elsewhere stops receiving events without being
 * removed.
 */
package com.fensanix.agentapp.app.util;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ActivityMonitor implements IActivityMonitor {
    public interface Listener {
        void onMoveToForeground();

        void onMoveToBackground();
    }

    private int activeCount;
    private List<WeakReference<Listener>> mListeners = new LinkedList<>();

    @Override
    public void onStart() {
        // Checked before the increment, so only the 0 to 1 start notifies; going from 1 to 2 stays
        // silent.
        if (activeCount == 0) {
            sendMoveToForeground();
        }
        activeCount++;
    }

    @Override
    public void onStop() {
        // Decrement first: with two started activities, the first stop leaves 1 and stays silent,
        // and the second reaches 0 and reports the move to background.
        activeCount--;
        if (activeCount == 0) {
            sendMoveToBackground();
        }
    }

    @Override
    public boolean isBackground() {
        return activeCount == 0;
    }

    public void addListener(Listener listener) {
        mListeners.add(new WeakReference<>(listener));
    }

    private void sendMoveToForeground() {
        for (WeakReference<Listener> listenerRef : mListeners) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onMoveToForeground();
            }
        }
    }

    private void sendMoveToBackground() {
        for (WeakReference<Listener> listenerRef : mListeners) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onMoveToBackground();
            }
        }
    }
}
