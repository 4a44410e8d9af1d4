/*
 * Builds a SingleSyncCall, applies the settings and returns the result of call.
 */
package com.fensanix.mobile.network.resource

fun <T, P, R> singleSyncCall(
    params: P,
    settings: SingleSyncCall<T, P, R>.() -> Unit
): R? {
    return SingleSyncCall<T, P, R>(params).apply(settings).call()
}
