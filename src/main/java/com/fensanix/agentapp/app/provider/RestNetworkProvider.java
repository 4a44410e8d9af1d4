/*
 * Runs network actions on the pool and exposes the token state held by the authenticator
 * interceptor. refreshTokenIfNeeded hands the action to a pool task that logs a login socket error
 * and does not retry. getTokenResult, getLock and cleanToken delegate straight to the interceptor.
 * TokenResult is a mutable holder for the outcome of a token refresh.
 */
package com.fensanix.agentapp.app.provider;

import android.os.ConditionVariable;

import com.fensanix.agentapp.app.LogoutAware;
import com.fensanix.agentapp.app.network.JivoAuthenticatorInterceptor;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketError;
import com.fensanix.agentapp.app.network.net.socket.ApiSocketException;

import timber.log.Timber;

@Deprecated
public class RestNetworkProvider implements IRestNetwork, LogoutAware {

    protected IPoolManager poolManager;
    private JivoAuthenticatorInterceptor interceptor;

    public RestNetworkProvider(IPoolManager manager, JivoAuthenticatorInterceptor interceptor) {
        this.poolManager = manager;
        this.interceptor = interceptor;
    }

    /**
     * The catch covers only the scheduling of the task; anything thrown by the action happens
     * later, inside the pool task.
     */
    public void refreshTokenIfNeeded(NetworkAction action) {
        try {
            refreshToken(action, false);
        } catch (Exception e) {

        }
    }

    private void refreshToken(NetworkAction action, boolean isFirst) {
        poolManager.executeNetwork(() -> {
            // Only ApiSocketException is caught here: a LOGIN error is logged, other socket errors
            // are dropped, and other exception types leave the task.
            try {
                action.execute();
            } catch (ApiSocketException e) {
                if (e.getError() == ApiSocketError.LOGIN) {
                    Timber.e("catching socket error, refresh?");
                }
            }
            return null;
        });
    }

    public TokenResult getTokenResult() {
        return interceptor.getTokenResult();
    }

    /**
     * Callers can block on this ConditionVariable until the interceptor opens it.
     */
    public ConditionVariable getLock() {
        return interceptor.getLock();
    }

    public void cleanToken() {
        interceptor.requestClean();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void requestAuthorization() {

    }

    public enum TokenStatus {
        IN_PROGRESS, SUCCESS, ERROR
    }

    public static class TokenResult {
        private boolean canResume;
        /**
         * Defaults to true, so a fresh result asks for a REST login until set otherwise.
         */
        private boolean needRestLogin = true;
        private Exception exception;
        /**
         * Null until setTokenStatus is called; it is written by setTokenStatus and read by
         * getRefreshStatus.
         */
        private TokenStatus refreshStatus;

        public TokenResult() {
        }

        public void setCanResume(boolean canResume) {
            this.canResume = canResume;
        }

        public boolean isCanResume() {
            return canResume;
        }

        public void setNeedRestLogin(boolean needRestLogin) {
            this.needRestLogin = needRestLogin;
        }

        public boolean isNeedRestLogin() {
            return needRestLogin;
        }

        public void setException(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }

        public void setTokenStatus(TokenStatus status) {
            this.refreshStatus = status;
        }

        public TokenStatus getRefreshStatus() {
            return refreshStatus;
        }

        @Override
        public String toString() {
            return "TokenResult{" +
                    "canResume=" + canResume +
                    ", needRestLogin=" + needRestLogin +
                    ", exception=" + exception +
                    ", refreshStatus=" + refreshStatus +
                    '}';
        }
    }
}
