/*
 * Error callback for IN_APP_PURCHASE that reports any Throwable, of any kind, as INVALID_PARAMS;
 * the throwable itself is not forwarded.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class InAppPurchaseErrorHandler(
    private val delegate: JsClientDelegate
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        delegate.bridge.sendEventFailed(JsApiMethodType.IN_APP_PURCHASE, VkAppsErrors.Client.INVALID_PARAMS)
    }
}
