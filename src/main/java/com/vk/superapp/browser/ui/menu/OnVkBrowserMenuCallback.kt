/*
 * Declares the actions that a browser menu reports to its host, one method per menu item or
 * toggle. Some carry the data the action needs, such as a URL, copied text, an app id with its
 * recommendation state, a banner type or an application. The implementer performs the actual work.
 */
package com.vk.superapp.browser.ui.menu

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.personal.BannerType

interface OnVkBrowserMenuCallback {
    fun onEnterPipMode()
    fun onMenuGames()
    fun onMenuAllServices()
    fun onMenuAllowNotifications()
    fun onMenuDenyNotifications()
    fun onMenuShare(url: String)
    fun onMenuAbout(url: String)
    fun onMenuCopy(text: String)
    fun onMenuClearCache()
    fun onMenuAddToHomeScreen()
    fun onMenuRemoveFromFavorite()
    fun onMenuAddToFavorite()
    fun onMenuReport()
    fun onShowDebugConsole()
    fun onHideDebugConsole()
    fun addToFave()
    fun removeFromFave()
    fun addToProfile()
    fun removeFromProfile()
    fun recommendApp(
            appId: Long,
            isRecommended: Boolean
    )

    fun showConfirmRecommendationDialog()
    fun onMenuUninstall()
    fun onMenuShowQr()
    fun onMenuAllowBadges()
    fun onMenuDisallowBadges()
    fun onMenuPersonalBannerClicked(bannerType: BannerType)
    fun onMenuPersonalBannerInfoClicked(url: String)
    fun onMenuAppOpen(webApp: WebApiApplication)
}
