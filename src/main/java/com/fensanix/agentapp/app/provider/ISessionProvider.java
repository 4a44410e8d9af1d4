/*
 * Exposes the session data and authorization state, each directly or as LiveData, plus site and
 * user ids and a call flag setter.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.interfaces.ISessionData;

public interface ISessionProvider {
    /**
     * Each state keeps the one it replaced, so an observer can compare isAuthorized with getPrev
     * to see which way the state changed.
     */
    class AuthorizationState {
        boolean isAuthorized;
        private AuthorizationState prev;

        public AuthorizationState(boolean isAuthorized, AuthorizationState prev) {
            this.isAuthorized = isAuthorized;
            this.prev = prev;
        }

        public boolean isAuthorized() {
            return isAuthorized;
        }

        public AuthorizationState getPrev() {
            return prev;
        }
    }

    /**
     * Marker 0 for an int value that has not been set.
     */
    int VALUE_NOT_SET = 0;
    LiveData<ISessionData> getSessionLive();
    int getSiteId();
    int getUserId();
    LiveData<AuthorizationState> getAuthStateLive();
    ISessionData getSessionData();

    /**
     * Reports a failure as the left side of Either rather than by throwing.
     */
    Either<Failure, Boolean> setCallMobileFlag(Boolean aBoolean);
}
