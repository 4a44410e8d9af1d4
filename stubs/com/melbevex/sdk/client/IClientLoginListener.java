// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Login events of a client.
package com.melbevex.sdk.client;

public interface IClientLoginListener {

    void onLoginSuccessful(String displayName, AuthParams authParams);

    void onLoginFailed(LoginError reason);

    void onRefreshTokenFailed(LoginError reason);

    void onRefreshTokenSuccess(AuthParams authParams);

    void onOneTimeKeyGenerated(String key);
}
