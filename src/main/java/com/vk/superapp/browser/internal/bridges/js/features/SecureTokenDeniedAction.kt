/*
 * Callback that reports USER_DENIED, as JSON, for SECURE_TOKEN_GET; SecureTokenAccessDeniedAction
 * sends the same error for SECURE_TOKEN_REQUEST_ACCESS.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenDeniedAction(
    private val delegate: JsVkPayDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.bridge.sendEventFailed(JsApiMethodType.SECURE_TOKEN_GET, VkAppsErrors.Client.USER_DENIED.toJSON())
    }
}
