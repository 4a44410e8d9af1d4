/*
 * Sends navigation statistics for the email-matching sheet. The sheet framework calls the open and
 * close delegate methods, while EmailMatchingModal calls onLinkClick and onDialogCancel. Opening
 * sends GO into LINK_AVAILABLE_MAIL, and a click names the mobile or web link. A cancel is
 * reported unless a link was clicked, and a close sends a screen-specific event plus a generic
 * CLOSE to NOWHERE. linkClicked and closeSent are never reset, so they cover the tracker's whole
 * lifetime.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.stat.sak.model.builders.VkConnectNavigationBuilder
import com.vk.stat.sak.scheme.SchemeStatSak

class EmailMatchingTracker : BaseModalDialogFragment.TrackingEventDelegate {

    private val screen = SchemeStatSak.EventScreen.LINK_AVAILABLE_MAIL

    private var linkClicked = false
    /**
     * Starts true so the generic CLOSE goes out on the first close only; later closes send just
     * the screen-specific event.
     */
    private var closeSent = true

    private fun sendNavigationEvent(
        type: SchemeStatSak.TypeVkConnectNavigationItem.EventType,
        name: SchemeStatSak.NavigationFieldItem.Name?,
    ) {
        VkConnectNavigationBuilder(
            screen = this.screen,
            type = type,
            navigation = name?.let {
                // The navigation list is null when no name is given, as for the cancel and close
                // events.
                listOf(SchemeStatSak.NavigationFieldItem(name = it))
            },
        ).buildAndSend()
    }

    fun onDialogCancel() {
        if (!linkClicked) {
            sendNavigationEvent(SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CANCELLATION, null)
        }
    }

    override fun onDialogFragmentClose() {
        sendNavigationEvent(SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLOSE, null)

        if (closeSent) {
            VkConnectNavigationBuilder(
                screen = this.screen,
                type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.CLOSE,
                to = SchemeStatSak.EventScreen.NOWHERE,
            ).buildAndSend()
            closeSent = false
        }
    }

    override fun onDialogFragmentOpen() {
        VkConnectNavigationBuilder(
            screen = SchemeStatSak.EventScreen.NOWHERE,
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.GO,
            to = this.screen,
        ).buildAndSend()
    }

    fun onLinkClick(isWebLink: Boolean) {
        linkClicked = true
        sendNavigationEvent(
            type = SchemeStatSak.TypeVkConnectNavigationItem.EventType.LINK_AVAILABLE_MAIL_CLICK,
            name = if (isWebLink) {
                SchemeStatSak.NavigationFieldItem.Name.MAIL_WEB
            } else {
                SchemeStatSak.NavigationFieldItem.Name.MAIL_MOBILE
            },
        )
    }

}
