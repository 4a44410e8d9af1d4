/*
 * Decides how an exception from a network call is handled, and process reports whether it was
 * dealt with. Only an ApiRest.ApiException with the MAINTENANCE code can give true, through a
 * logout followed by a LogoutEvent. Every other case gives false, including interruptions and
 * timeouts, which are logged.
 */
package com.fensanix.agentapp.app.connect;

import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.network.net.ApiRest;

import java.net.SocketTimeoutException;

import timber.log.Timber;

public class suppress {
    public static boolean process(Exception e) {

        if (e instanceof InterruptedException) {
            Timber.e(e, "error occured");
            reconnect();
        }

        if (e instanceof SocketTimeoutException) {
            Timber.e(e, "error occured");
            reconnect();
        }

        if (e instanceof ApiRest.ApiException) {

            e.printStackTrace();

            ApiRest.ApiException apiException = (ApiRest.ApiException) e;

            // AUTH returns reconnect's result, which is false, the same as LOGIN and RESUME.
            if (apiException.code == ApiRest.error.AUTH) {
                return reconnect();
            }

            if (apiException.code == ApiRest.error.LOGIN) {
                return false;
            }

            if (apiException.code == ApiRest.error.RESUME) {
                return false;
            }

            if (apiException.code == ApiRest.error.MAINTENANCE) {
                return logout();
            }
        }

        return false;
    }

    private static boolean logout() {
        try {
            // The event is posted only after connection.logout returns; if that throws, the error
            // is logged, nothing is posted and false is returned.
            connection.logout();
            EBus.post(new LogoutEvent(DataProvider.LogoutReason.MAINTENANCE));
            return true;
        } catch (Exception err) {
            Timber.e(err, "Logout error");
        }
        return false;
    }

    private static boolean reconnect() {
        return false;
    }
}
