/*
 * Supplies the WebView JavaScript interface for a browser presenter, exposing a JsVkBrowserBridge
 * under the name AndroidBridge.
 */
package com.vk.superapp.browser.internal.bridges.provider

import com.vk.superapp.browser.internal.bridges.VkJsInterfaceProvider
import com.vk.superapp.browser.internal.bridges.js.JavascriptInterface
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.delegates.VkUiBrowserPresenter

internal class JsBrowserProvider(
    private val presenter: VkUiBrowserPresenter
) : VkJsInterfaceProvider {

    /**
     * Each call creates a fresh bridge bound to the same presenter.
     */
    override fun get(): JavascriptInterface = JavascriptInterface(JS_INTERFACE_NAME, JsVkBrowserBridge(presenter))

    companion object {
        private const val JS_INTERFACE_NAME = "AndroidBridge"
    }
}
