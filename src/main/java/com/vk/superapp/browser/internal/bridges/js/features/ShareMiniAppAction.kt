/*
 * Callback that takes no input and asks the superapp UI router to share the given mini app data in
 * the messenger.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.dto.AddToChatAppData
import com.vk.superapp.bridges.getSuperappUiRouter

internal class ShareMiniAppAction(
    private val appData: AddToChatAppData
) : () -> Unit {

    override fun invoke() {
        getSuperappUiRouter().shareMiniAppInMessenger(123, appData)
    }
}
