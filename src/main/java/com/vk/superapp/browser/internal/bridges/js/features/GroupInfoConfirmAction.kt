/*
 * Callback that receives the groups the user confirmed for GET_GROUP_INFO. It either reports
 * USER_DENIED or sends the confirmed groups, prepared by the delegate, as the success payload.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.core.errors.VkAppsErrors

internal class GroupInfoConfirmAction(
    private val groups: List<WebGroupShortInfo>,
    private val bridge: JsVkBrowserCoreBridge,
    private val delegate: JsCommunityBridgeDelegate
) : (List<WebGroupShortInfo>) -> Unit {

    override fun invoke(confirmedGroups: List<WebGroupShortInfo>) {
        // Failure needs both conditions: at least one requested group has isClosed() equal to 2,
        // and nothing was confirmed. An empty confirmation with no such group still takes the
        // success branch.
        if (groups.any { it.isClosed() == 2 } && confirmedGroups.isEmpty()) {
            bridge.sendEventFailed(JsApiMethodType.GET_GROUP_INFO, VkAppsErrors.Client.USER_DENIED)
        } else {
            delegate.bridge.sendEventSuccess(JsApiMethodType.GET_GROUP_INFO, delegate.prepareGroupsForEvent(confirmedGroups))
        }
    }
}
