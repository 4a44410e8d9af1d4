/*
 * Receives connectivity broadcasts and reports the active network's state in three ways. On every
 * broadcast it updates the application's network-state repository and posts a
 * ConnectivityStatusEvent. It calls the single static listener only when the state differs from
 * the last value seen. Both the listener and the last state are static, so they are shared by
 * every receiver instance and persist across broadcasts.
 */
package com.fensanix.agentapp.app.network.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.ui.app.Lib;

import timber.log.Timber;

public class NetState extends BroadcastReceiver {

    private static connectivity listener;
    /**
     * Starts false, so the first broadcast that finds a connection triggers the listener, but a
     * first disconnected one does not.
     */
    private static boolean connected;

    public static NetworkInfo getStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean connected(Context context) {
        final NetworkInfo info = getStatus(context);
        // No active network (null info) counts as disconnected.
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean on = connected(context);
        final NetworkInfo info = getStatus(context);

        // The network is queried a second time here; a null result is forced to false, which
        // agrees with on in that case.
        if (info == null) {
            Timber.i("connection state change now=%s previous=%s", Boolean.toString(on), Boolean.toString(connected));
            JivoApplication.get().networkStateRepository.changeState(false);
        }
        else {
            Timber.i("connection state change to %s - (%s), isOnline=%s", info.getTypeName(), info.getSubtypeName(), Boolean.toString(connected));
            JivoApplication.get().networkStateRepository.changeState(on);
        }

        // Posted on every broadcast, even when the state is unchanged.
        Lib.get()
                .post(new ConnectivityStatusEvent(on));

        // callback only on change

        if (on == connected)
            return;

        connected = on;
        if (listener != null) {
            listener.onConnectivity(on);
        }

    }

    /**
     * Holds one listener; a new call replaces the previous one, and null stops callbacks.
     */
    public static void setHandler(connectivity l) {
        listener = l;
    }

    // Listener for connectivity changes
    public interface connectivity {
        void onConnectivity(boolean turn);
    }
}
