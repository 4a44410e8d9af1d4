// Stand-in for the call (VoIP) SDK's public API, renamed com.melbevex; no registry serves it.
// Why a login failed.
package com.melbevex.sdk.client;

public enum LoginError {
    INVALID_PASSWORD,
    INVALID_USERNAME,
    ACCOUNT_FROZEN,
    TIMEOUT,
    NETWORK_ISSUES,
    INVALID_STATE,
    INTERNAL_ERROR
}
