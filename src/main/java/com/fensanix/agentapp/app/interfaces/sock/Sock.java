/*
 * Runs the login, resume and logout exchanges over the shared ApiSocket. For login and resume, a
 * pair of one-shot listeners is registered for the success and failure replies. A status listener
 * then waits for the socket's connected callback and only then posts the request; neither method
 * opens the socket itself. Whichever reply arrives first removes both listeners, parses the JSON
 * with the application's Gson and reports to the caller, turning server error codes into
 * user-facing text through getDescription.
 */
package com.fensanix.agentapp.app.interfaces.sock;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.connect.resume.ResumeMsg;
import com.fensanix.agentapp.app.connect.resume.ResumeOkMsg;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.device;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.device_info;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_failed;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.login_ok;
import com.fensanix.agentapp.app.interfaces.model.server.sock.auth.logout;
import com.fensanix.agentapp.app.network.net.socket.ApiSocket;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketError;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketException;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatus;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketStatusListenerAdapter;
import com.fensanix.mobile.model.repository.auth.AuthRepository;
import com.fensanix.mobile.support.log.Logs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class Sock {

    /**
     * Each handled reply produces one callback: onSuccess for a valid login_ok, onFailed for a
     * rejection or a reply that is invalid or cannot be parsed.
     */
    public interface LoginResultListener {
        void onSuccess(login_ok response);

        void onFailed(ApiSocketException error);
    }

    public static void login(String token, LoginResultListener resultListener) throws IOException {
        Logs.getWs().i("Sock: start login process...");
        ApiSocket socket = ApiSocket.getInstance();
        // Keyed by reply name. The handlers read this map to unregister every listener in it, and
        // both entries are in place before any listener is registered with the socket.
        Map<String, ApiSocket.MessageListener> map = new HashMap<>();
        map.put("login_ok", (message) -> {
            // Removing the sibling listener as well makes the pair one-shot: after login_ok, a
            // later login_failed is no longer delivered to this call, and the reverse also holds.
            for (ApiSocket.MessageListener listener : map.values()) {
                socket.removeSocketMessageListener(listener);
            }
            Logs.getWs().i("Sock: received login_ok message, try to handle");
            Gson gson = JivoApplication.get().getGson();
            try {
                login_ok login_ok = gson.fromJson(message, login_ok.class);
                // An ok reply that fails valid() is reported as a failure with the generic
                // technical-error text.
                if (login_ok.valid()) {
                    // device_info is posted before the caller is notified of success.
                    ApiSocket.postMessage(new device_info());
                    resultListener.onSuccess(login_ok);
                } else {
                    resultListener.onFailed(new ApiSocketException(ApiSocketError.LOGIN, getDescription()));
                }
            } catch (Exception e) {
                // This catch also receives exceptions thrown by onSuccess itself, so onFailed can
                // follow an onSuccess call that threw.
                Logs.getWs().e(e,"Sock: There is problem in login_ok message parsing process");
                resultListener.onFailed(new ApiSocketException(ApiSocketError.LOGIN, getDescription()));
            }
        });
        map.put("login_failed", (message) -> {
            for (ApiSocket.MessageListener listener : map.values()) {
                socket.removeSocketMessageListener(listener);
            }
            Logs.getWs().i("Sock: received login_failed message, try to handle");
            Gson gson = JivoApplication.get().getGson();
            try {
                login_failed error = gson.fromJson(message, login_failed.class);
                // A null err_code makes the String switch in getDescription throw
                // NullPointerException, which the catch below turns into the generic failure.
                ApiSocketException exception = new ApiSocketException(ApiSocketError.LOGIN, getDescription(error.err_code));
                // Only this explicit server rejection is flagged with setSuppressed(true); parse
                // failures are not.
                exception.setSuppressed(true);
                resultListener.onFailed(exception);
            } catch (Exception e) {
                Logs.getWs().e(e,"Sock: There is problem in login_failed message parsing process");
                resultListener.onFailed(new ApiSocketException(ApiSocketError.LOGIN, getDescription()));
            }
        });

        // Handlers are registered before the status listener, so the reply to the login sent on
        // connect already has somewhere to go.
        for (Map.Entry<String, ApiSocket.MessageListener> e : map.entrySet()) {
            socket.addSocketMessageListener(e.getKey(), e.getValue());
        }

        socket.addSocketStatusListener(new ApiSocketStatusListenerAdapter() {
            @Override
            public void onSocketConnected(ApiSocketStatus status) {
                // Removes itself on the first connected callback, so a later reconnect does not
                // send a second login for this call.
                socket.removeSocketStatusListener(this);
                Logs.getWs().i("Sock: received socket connected callback, send login message");
                login message = new login(
                        token,
                        JivoApplication.get().getAppVersion(),
                        new device()
                );
                addAgentStateId(message);
                ApiSocket.postMessage(message);
            }
        });

    }

    /**
     * Copies the stored agent state id into the login message only when it belongs to the
     * currently authenticated site and agent. For example, stored "12:34:56" with site 12 and
     * agent 34 sets agent_state_id to 56; with agent 35 nothing is set. Empty storage, fewer than
     * three parts or a non-numeric part leave the message unchanged, and parts after the third are
     * ignored.
     */
    private static void addAgentStateId(login message) {
        final String stateId = JivoApplication.get().getStorage().getAgentStateId();
        if (TextUtils.isEmpty(stateId)) {
            return;
        }
        // stored as "siteId:agentId:agentStateId"
        String[] parts = stateId.split(":");
        if (parts.length < 3) {
            return;
        }
        try {
            final int siteId = Integer.parseInt(parts[0]);
            final int agentId = Integer.parseInt(parts[1]);
            final int register = Integer.parseInt(parts[2]);
            final AuthRepository authRepository = JivoApplication.get().authRepository;
            if (authRepository.getSiteId() == siteId && authRepository.getAgentId() == agentId) {
                message.agent_state_id = register;
            }
        } catch (Exception e) {
            Timber.e(e, "Can not parse state if from storage");
        }
    }

    public interface ResumeResultListener {
        void onSuccess(ResumeOkMsg response);

        void onFailed(ApiSocketException error);
    }

    /**
     * Uses the same one-shot listener pattern as login but sends a ResumeMsg for the session once
     * connected; siteId appears only in the log line.
     */
    public static void resume(String session, Integer siteId, ResumeResultListener resultListener) throws IOException {
        Logs.getWs().i("Sock: start resume session[%d, %s] process...", siteId, session);
        ApiSocket socket = ApiSocket.getInstance();
        Map<String, ApiSocket.MessageListener> map = new HashMap<>();
        map.put("resume_ok", (message) -> {
            for (ApiSocket.MessageListener listener : map.values()) {
                socket.removeSocketMessageListener(listener);
            }
            Logs.getWs().i("Sock: received resume_ok message, try to handle");
            Gson gson = JivoApplication.get().getGson();
            try {
                // Unlike login_ok, this reply is passed on without a validity check.
                ResumeOkMsg msg = gson.fromJson(message, ResumeOkMsg.class);
                ApiSocket.postMessage(new device_info());
                resultListener.onSuccess(msg);
            } catch (Exception e) {
                Logs.getWs().e(e,"Sock: There is problem in resume_ok message parsing process");
                resultListener.onFailed(new ApiSocketException(ApiSocketError.RESUME, getDescription()));
            }
        });
        map.put("resume_failed", (message) -> {
            for (ApiSocket.MessageListener listener : map.values()) {
                socket.removeSocketMessageListener(listener);
            }
            Logs.getWs().i("Sock: received resume_failed message, try to handle");
            // The payload is not parsed, so the caller always gets the generic technical-error
            // text.
            resultListener.onFailed(new ApiSocketException(ApiSocketError.RESUME, getDescription()));
        });

        for (Map.Entry<String, ApiSocket.MessageListener> e : map.entrySet()) {
            socket.addSocketMessageListener(e.getKey(), e.getValue());
        }

        socket.addSocketStatusListener(new ApiSocketStatusListenerAdapter() {
            @Override
            public void onSocketConnected(ApiSocketStatus status) {
                socket.removeSocketStatusListener(this);
                Logs.getWs().i("Sock: received socket connected callback, send resume message");
                ApiSocket.postMessage(new ResumeMsg(session));
            }
        });
    }

    public static void logout() {
        // Logs only when postMessage returns true; a false result is ignored.
        if (ApiSocket.postMessage(new logout())) {
            Logs.getWs().i("Logout message successfully sent to socket");
        }
    }

    /**
     * "unhandled" matches neither limit code nor a URL, so this always yields the localized
     * technical-error string.
     */
    private static String getDescription() {
        return getDescription("unhandled");
    }

    private static String getDescription(String errorCode) {
        switch (errorCode) {
            case "users_limit":
                return "users_limit";
            case "widget_limit":
                return "widget_limit";
            default:
                if (errorCode.contains("https://")) {
                    return errorCode;
                }
                return JivoApplication.get().getString(R.string.Me_Connection_TechnicalError);
        }
    }
}
