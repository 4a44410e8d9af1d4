/*
 * Runs socket authentication one attempt at a time. login either resumes a stored session or logs
 * in with the saved token, and posts each stage on the bus as a ReconnectEvent. The
 * isLoginInProcess flag is shared by login, its callbacks and stopLoginProcess; a call made while
 * it is set does nothing. The socket callbacks clear it, and so does an exception thrown while
 * starting. Both socket paths register the data provider as a socket message listener before
 * sending. The class also stores a password as Base64 text through Lib.
 */
package com.fensanix.agentapp.app.connect;

import android.util.Base64;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.interfaces.sock.Sock;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketException;
import com.fensanix.agentapp.app.ui.app.Lib;
import com.fensanix.mobile.support.log.Logs;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class Secure {

    /**
     * Outcome callback for login; ResultListenerAdapter has empty bodies, so callers override only
     * what they need.
     */
    public interface ResultListener {
        void onSuccess();

        void onFailed();
    }

    public static class ResultListenerAdapter implements ResultListener {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailed() {
        }
    }

    public static boolean isLoginInProcess() {
        return isLoginInProcess.get();
    }

    /**
     * Set when login claims it, and cleared by a socket callback, an exception while starting, or
     * stopLoginProcess.
     */
    private static final AtomicBoolean isLoginInProcess = new AtomicBoolean(false);

    /**
     * Clears the flag without cancelling the pending socket request, so a new login can start at
     * once; connection calls this before it schedules a retry.
     */
    public static void stopLoginProcess() {
        Logs.getWs().e("Secure: force stop login process");
        isLoginInProcess.set(false);
    }

    public static void login(final ResultListener listener) throws Exception {

        // compareAndSet lets only one of several concurrent callers proceed; the others just log
        // and return without calling their listener.
        if (isLoginInProcess.compareAndSet(false, true)) {
            try {

            Logs.getWs().i("Secure: starting login process");

            EBus.post(new ReconnectEvent(State.BEGIN));

            // A non-null login info means an earlier session exists, so its session id and site id
            // are used to resume it instead of doing a fresh token login.
            login_ok info = JivoApplication.get().getLoginInfo();

            if (info == null) {
                Logs.getWs().i("Secure: try to login");
                sockLogin(JivoApplication.get().authRepository.getState().getToken(), new Sock.LoginResultListener() {
                    @Override
                    public void onSuccess(login_ok data) {
                        Logs.getWs().i("Secure: login success");
                        // The flag is cleared before the events and the listener run, so the
                        // listener can start a new login right away.
                        isLoginInProcess.set(false);
                        EBus.post(new ReconnectEvent(State.SOCK_SUCCESS));
                        EBus.post(new ReconnectEvent(State.END));
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailed(ApiSocketException exception) {
                        Logs.getWs().e(exception, "Secure: login failed");
                        isLoginInProcess.set(false);
                        // The exception message becomes the single error code, which
                        // AuthorizationFailedEvent then classifies; this event uses postSticky,
                        // unlike the ReconnectEvents.
                        EBus.postSticky(new AuthorizationFailedEvent(Collections.singletonList(exception.getMessage())));
                        EBus.post(new ReconnectEvent(State.FAILURE));
                        EBus.post(new ReconnectEvent(State.END));
                        listener.onFailed();
                    }
                });
            } else {
                Logs.getWs().i("Secure: try to resume session");
                sockResume(info.jv_sess_id, info.agent_info.site_id, new Sock.ResumeResultListener() {
                    @Override
                    public void onSuccess(ResumeOkMsg data) {
                        Logs.getWs().i("Secure: resume session success");
                        isLoginInProcess.set(false);
                        EBus.post(new ReconnectEvent(State.SOCK_SUCCESS));
                        EBus.post(new ReconnectEvent(State.END));
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailed(ApiSocketException exception) {
                        Logs.getWs().i("Secure: resume session failed");
                        // Dropping the stored login info makes the next login call use a fresh
                        // token login instead of resuming the same session again.
                        JivoApplication.get().setLoginInfo(null);
                        isLoginInProcess.set(false);
                        EBus.postSticky(new AuthorizationFailedEvent(Collections.singletonList(exception.getMessage())));
                        EBus.post(new ReconnectEvent(State.FAILURE));
                        EBus.post(new ReconnectEvent(State.END));
                        listener.onFailed();
                    }
                });
            }
            } catch (Exception e) {
                // Reached only when starting the request throws; the flag is cleared so this
                // failure does not block later attempts, and then the exception is rethrown to the
                // caller.
                isLoginInProcess.set(false);
                throw e;
            }

        } else {
            Logs.getWs().i("Secure: login is already in progress");
        }
    }

    /**
     * Package-private; connection.logout calls it to end the socket session.
     */
    static void logout() {
        Sock.logout();
    }

    private static void sockResume(final String session, final Integer siteId, final Sock.ResumeResultListener listener) throws Exception {
        DataProvider provider = JivoApplication.get().getDataProvider();
        ApiSocket.getInstance().addSocketMessageListener("", provider);
        Sock.resume(session, siteId, listener);
    }

    private static void sockLogin(String token, Sock.LoginResultListener listener) throws Exception {
        DataProvider provider = JivoApplication.get().getDataProvider();
        // A fresh login clears the provider's cached data first, whereas resume keeps it.
        provider.clear();
        ApiSocket.getInstance().addSocketMessageListener("", provider);
        Sock.login(token, listener);
    }

    /**
     * Returns null when nothing is stored or the stored text is empty; otherwise it decodes the
     * Base64 text back to a UTF-8 string.
     */
    public static String getPass() {
        String cipher = Lib.get().getPass();

        if (cipher == null || cipher.isEmpty()) {
            return null;
        }

        return fromBase64(cipher);
    }

    public static void setPass(String pass) {
        String cipher = toBase64(pass);
        Lib.get().setPass(cipher);
    }

    /**
     * Returns null if UTF-8 is reported as unsupported; Base64.DEFAULT output breaks lines and
     * ends with a newline.
     */
    public static String toBase64(String source) {
        String result = null;
        try {
            result = Base64.encodeToString(source.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and that is not caught
     * here.
     */
    public static String fromBase64(String source) {
        byte[] decodedBytes = Base64.decode(source, Base64.DEFAULT);
        String decodedString = null;
        try {
            decodedString = new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    /**
     * Order of stages posted by login: BEGIN first, then SOCK_SUCCESS or FAILURE, then END, once a
     * socket callback fires.
     */
    public enum State {BEGIN, REST_SUCCESS, SOCK_SUCCESS, FAILURE, END}
}
