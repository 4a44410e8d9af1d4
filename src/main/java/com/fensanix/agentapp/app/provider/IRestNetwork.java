/*
 * Deprecated contract for token refresh around an action, a ConditionVariable lock, token cleanup
 * and an authorization request.
 */
package com.fensanix.agentapp.app.provider;

import android.os.ConditionVariable;

import com.fensanix.agentapp.app.interfaces.model.client.IChatData;

@Deprecated
public interface IRestNetwork {
    @Deprecated
    interface NetworkAction {
        @Deprecated
        void execute() throws Exception;
    }
    /**
     * The only member here not marked deprecated; it receives chat data and may throw any
     * exception.
     */
    interface FetchChatAction {
        void execute(IChatData chatData) throws Exception;
    }

    @Deprecated
    void refreshTokenIfNeeded(NetworkAction action);

    @Deprecated
    ConditionVariable getLock();
    @Deprecated
    RestNetworkProvider.TokenResult getTokenResult();
    @Deprecated
    void cleanToken();
    @Deprecated
    void requestAuthorization();

}
