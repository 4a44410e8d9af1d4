/*
 * Callback that reports USER_DENIED for ADD_MINI_APP_SNIPPET_TO_CHAT to the bridge, whereas a
 * refusal in AddSnippetConfirmAction sends ACCESS_DENIED.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class AddSnippetUserDeniedAction(
    private val delegate: JsChatDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.bridge.sendEventFailed(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, VkAppsErrors.Client.USER_DENIED)
    }
}
