package com.vk.superapp.browser.ui.menu

import android.content.Context

/**
 * Menu that does nothing. show and dismiss are no-ops, nullable flags start null and the rest
 * false.
 */
object EmptyVkBrowserMenu : VkBrowserMenu {
    override var isRecommended: Boolean? = null

    override var isInFave: Boolean? = null

    override var isAddedToProfile: Boolean = false

    override var isNotificationsAllowed: Boolean = false

    override var isBadgesAllowed: Boolean? = null

    override var isFavorite: Boolean = false

    override var filters: List<String>? = null

    override fun dismiss() = Unit

    override fun show(context: Context, tag: String, themeId: Int?) = Unit
}
