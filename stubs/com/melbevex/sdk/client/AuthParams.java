// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Tokens the service returns after a login.
package com.melbevex.sdk.client;

public class AuthParams {
    public String accessToken;
    public String refreshToken;
}
