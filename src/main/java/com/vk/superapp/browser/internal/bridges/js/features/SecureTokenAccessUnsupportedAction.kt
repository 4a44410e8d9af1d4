/*
 * Callback that reports UNSUPPORTED_PLATFORM, as JSON, for SECURE_TOKEN_REQUEST_ACCESS;
 * SecureTokenUnsupportedAction sends the same error for SECURE_TOKEN_GET.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenAccessUnsupportedAction(
    private val delegate: JsVkPayDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.bridge.sendEventFailed(JsApiMethodType.SECURE_TOKEN_REQUEST_ACCESS, VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON())

    }
}
