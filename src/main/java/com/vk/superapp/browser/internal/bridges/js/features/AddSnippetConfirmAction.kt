/*
 * Callback for the user's yes/no answer about adding a mini app snippet to a chat. Yes adds the
 * snippet to the presenter's current dialog; no reports ACCESS_DENIED for
 * ADD_MINI_APP_SNIPPET_TO_CHAT.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.dto.AddToChatAppData
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

internal class AddSnippetConfirmAction(
    private val delegate: JsChatDelegate,
    private val appData: AddToChatAppData,
    private val silent: Boolean
) : (Boolean) -> Unit {

    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            // The run branch handles a null presenter or a null dialog id by showing the full
            // dialog, and it would also run if the let block yielded null.
            delegate.presenter?.getDialogId()?.let {
                delegate.addSnippetToChat(it.toLong(), appData, silent)
            } ?: run {
                delegate.showFullConfirmationDialog(appData)
            }
        } else {
            delegate.bridge.sendEventFailed(JsApiMethodType.ADD_MINI_APP_SNIPPET_TO_CHAT, VkAppsErrors.Client.ACCESS_DENIED)
        }
    }
}
