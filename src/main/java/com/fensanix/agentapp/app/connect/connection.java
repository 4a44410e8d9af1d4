/*
 * Keeps a socket session open and tears it down on logout. openConnection sets the shared mOpened
 * flag and runs login on the network scheduler. login registers a socket-status listener and calls
 * Secure.login. A socket or login failure schedules mReopenCallback on the main-thread handler
 * after REOPEN_TIMEOUT milliseconds, and that callback retries only while mOpened is still set.
 * closeConnection clears the flag and cancels any pending retry. Both logout paths reset the same
 * app state; logout also ends the socket session when the app is in the foreground.
 */
package com.fensanix.agentapp.app.connect;

import android.os.Handler;
import android.os.Looper;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatusListenerAdapter;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.mobile.support.log.Logs;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class connection {

    /**
     * Main-looper handler used only as a timer; the retry work itself is moved onto the network
     * scheduler.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final AtomicBoolean mOpened = new AtomicBoolean(false);
    /**
     * Delay in milliseconds before a retry: 3000, that is 3 seconds.
     */
    private static final int REOPEN_TIMEOUT = 3000;
    /**
     * mOpened is checked when the callback fires, not when it is scheduled, so a retry is skipped
     * if the connection was closed in the meantime.
     */
    private static final Runnable mReopenCallback = () -> {
        if (mOpened.get()) {
            Logs.getWs().i("Connection: try to reopen connection");
            JivoApplication.get().mSchedulers.getNetwork().execute(() -> {
                try {
                    login();
                } catch (Exception e) {
                    Logs.getWs().e(e, "Connection: can not reopen connection");
                }
            });
        }
    };

    public static void openConnection() {
        // Only the false-to-true change starts a login; calls made while open only log, so later
        // attempts come solely from mReopenCallback.
        if (mOpened.compareAndSet(false, true)) {
            Logs.getWs().i("Connection: start to open connection");
            JivoApplication.get().mSchedulers.getNetwork().execute(() -> {
                try {
                    login();
                } catch (Exception e) {
                    Logs.getWs().e(e, "Connection: can not open connection");
                }
            });
        } else {
            Logs.getWs().i("Connection: connection is already opened");
        }
    }

    private static void login() throws Exception {
        // Each run of login, including every retry, passes a new adapter to
        // addSocketStatusListener.
        ApiSocket.getInstance().addSocketStatusListener(new ApiSocketStatusListenerAdapter() {
            @Override
            public void onSocketFailed(ApiSocketStatus status) {
                Logs.getWs().e("Connection: socket failed, try to restart after 3 seconds");
                // The in-flight flag must be cleared first; otherwise the retry's Secure.login
                // would see a login in progress and do nothing.
                Secure.stopLoginProcess();
                // Removing before posting merges repeated failures into one retry, 3 s after the
                // latest failure.
                mHandler.removeCallbacks(mReopenCallback);
                mHandler.postDelayed(mReopenCallback, REOPEN_TIMEOUT);
            }
        });

        Secure.login(new Secure.ResultListenerAdapter() {

            @Override
            public void onSuccess() {
                Logs.getWs().i("Connection: login successed");
                // On success the app's provider is initialised through fetchService; a failure
                // there is only logged.
                initProvider();
            }

            @Override
            public void onFailed() {
                Logs.getWs().e("Connection: login failed, try to restart after 3 seconds");
                Secure.stopLoginProcess();
                mHandler.removeCallbacks(mReopenCallback);
                mHandler.postDelayed(mReopenCallback, REOPEN_TIMEOUT);
            }
        });
    }

    public static void initProvider() {
        JivoApplication.get().fetchService(() -> {
            try {
                JivoApplication.get().initProvider();
            } catch (Exception e) {
                Logs.getWs().e(e, "Connection: provider initialization failed");
                e.printStackTrace();
            }
        });
    }

    public static void closeConnection() {
        // Only the true-to-false change closes; the pending retry is cancelled before the socket
        // is closed.
        if (mOpened.compareAndSet(true, false)) {
            mHandler.removeCallbacks(mReopenCallback);
            ApiSocket.close();
        } else {
            Logs.getWs().i("Connection: connection is already closed");
        }
    }

    /**
     * Set while logout runs, so a nested call made during it returns early.
     */
    private static boolean logoutInProgress = false;

    public static void logout() {
        // Returns at once when not logged in, so repeated calls after a completed logout have no
        // effect.
        if (!JivoApplication.get().authRepository.isLoggedIn()) {
            return;
        }
        if (logoutInProgress) {
            return;
        }
        logoutInProgress = true;
        JivoApplication.get().authRepository.logout();

        // In the background, the socket logout and closeConnection are skipped, so mOpened and the
        // socket stay as they are; only local state is reset.
        boolean background = JivoApplication.get().getProvider(IActivityMonitor.class).isBackground();
        if (!background) {

            try {
                Secure.logout();
            } catch (Exception e) {
                Timber.e(e, "during logout");
            } finally {
                // The finally block resets local state whether or not the socket logout throws. It
                // clears the login flags, token and login info, the repositories and cached chats,
                // then notifies logout-aware parts; the background branch repeats the same steps.
                JivoApplication.get().getDataProvider().logout();
                JivoApplication.get().setLogin(false);
                JivoApplication.get().setToken(null);
                JivoApplication.get().setLoginInProcess(false);
                JivoApplication.get().setLoginInfo(null);
                JivoApplication.get().mNewChatsRepository.logout();
                JivoApplication.get().mAgentRepository.logout();
                JivoApplication.get().getRmoRepository().clear();
                JivoApplication.get().getChatsRepository().clear();
                JivoApplication.notifyLogoutAware();
            }
        } else {
            JivoApplication.get().getDataProvider().logout();
            JivoApplication.get().setLogin(false);
            JivoApplication.get().setToken(null);
            JivoApplication.get().setLoginInProcess(false);
            JivoApplication.get().setLoginInfo(null);
            JivoApplication.get().mNewChatsRepository.logout();
            JivoApplication.get().mAgentRepository.logout();
            JivoApplication.get().getRmoRepository().clear();
            JivoApplication.get().getChatsRepository().clear();
            JivoApplication.notifyLogoutAware();
        }

        if (!background) {
            // closeConnection also cancels any pending retry and clears mOpened, so no login is
            // attempted after the logout.
            closeConnection();
        }
        logoutInProgress = false;
    }

    /**
     * Same reset as logout but without the socket logout call or the in-progress guard; it still
     * closes the connection when the app is in the foreground.
     */
    public static void logoutByHttp() {
        if (!JivoApplication.get().authRepository.isLoggedIn()) {
            return;
        }
        JivoApplication.get().authRepository.logout();

        boolean background = JivoApplication.get().getProvider(IActivityMonitor.class).isBackground();
        JivoApplication.get().getDataProvider().logout();
        JivoApplication.get().setLogin(false);
        JivoApplication.get().setToken(null);
        JivoApplication.get().setLoginInProcess(false);
        JivoApplication.get().setLoginInfo(null);
        JivoApplication.get().mNewChatsRepository.logout();
        JivoApplication.get().mAgentRepository.logout();
        JivoApplication.get().getRmoRepository().clear();
        JivoApplication.get().getChatsRepository().clear();
        JivoApplication.notifyLogoutAware();

        if (!background) {
            closeConnection();
        }
    }
}
