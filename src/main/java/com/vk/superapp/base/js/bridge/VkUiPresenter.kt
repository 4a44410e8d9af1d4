/*
 * Declares the presenter side of a mini app web screen. It holds read-only facts about the loaded
 * app and URL, mutable flags and analytics hooks, lifecycle callbacks, and the VkUiView it drives.
 * Its only member with a body is isMasksAppAndIsSupported, which passes appId to that view, so
 * both must be usable whenever it is called.
 */
package com.vk.superapp.base.js.bridge

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.core.SuperappConfig
import com.vk.superapp.navigation.VkBridgeAnalytics
import com.vk.superapp.navigation.VkBrowserAnalytics
import org.json.JSONObject

interface VkUiPresenter {

    val link: String?

    val sourceUrl: String?

    var bridgeAnalytics: VkBridgeAnalytics?

    val canCacheInternalApp: Boolean

    val isInternal: Boolean

    val isApp: Boolean

    val isHtmlGame: Boolean

    val appInfo: SuperappConfig.AppInfo

    var isRedirect: Boolean

    var identityCardData: WebIdentityCardData?

    var isInDebugMode: Boolean

    var isInErrorState: Boolean

    val isFavorite: Boolean

    val dialogId: Long?

    fun canShowContent(): Boolean

    val view: VkUiView

    val needUpdateCurrentUrl: Boolean

    val needApplyLoadingBarConfigs: Boolean

    val headers: Map<String, String>

    val canShowAppRecommendations: Boolean

    val canShowNewNavigationInMiniApps: Boolean

    val shouldAppendVkUiQueries: Boolean

    val urlToLoad: String?

    var browserAnalytics: VkBrowserAnalytics?

    val openAppListeners: List<VkWebAppOpenCallback>

    val appId: Long

    fun requireApp(): WebApiApplication

    /**
     * Nullable counterpart of requireApp, for callers that must cope with a null app.
     */
    fun optionalApp(): WebApiApplication?

    fun onAppLoadingStarted()

    fun onAppInitialised()

    fun onResume()

    fun onPause()

    fun updateApp(app: WebApiApplication)

    fun updateLocation(location: String)

    /**
     * Returns false unless the view overrides isMasksAppAndIsSupported, because VkUiView's default
     * ignores the id and returns false.
     */
    fun isMasksAppAndIsSupported(): Boolean = view.isMasksAppAndIsSupported(appId)

    fun processParamsFromJson(jsonData: JSONObject): String?
}
