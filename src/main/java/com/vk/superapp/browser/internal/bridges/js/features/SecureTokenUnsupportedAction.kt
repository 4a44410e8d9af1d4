/*
 * Callback that reports UNSUPPORTED_PLATFORM, as JSON, for SECURE_TOKEN_GET, the same method that
 * SecureTokenSuccessAction and SecureTokenDeniedAction answer.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class SecureTokenUnsupportedAction(
    private val delegate: JsVkPayDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.bridge.sendEventFailed(JsApiMethodType.SECURE_TOKEN_GET, VkAppsErrors.Client.UNSUPPORTED_PLATFORM.toJSON())

    }
}
