/*
 * Builds a SingleCall, applies the settings block to it and executes it.
 */
package com.fensanix.mobile.network.resource

import async.Schedulers

fun <T, P> singleCall(
    schedulers: Schedulers,
    params: P,
    settings: SingleCall<T, P>.() -> Unit
) {
    SingleCall<T, P>(schedulers, params).apply(settings).execute()
}
