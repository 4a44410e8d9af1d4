/*
 * Callback that forwards a user's refusal to the JsAuthByExchangeDelegate's onUserDenied.
 */
package com.vk.superapp.browser.internal.bridges.js.features

internal class JsAuthUserDeniedAction(
    private val delegate: JsAuthByExchangeDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.onUserDenied()
    }
}
