/*
 * Declares the browser operations the web-app layer uses: lifecycle, ads, file and camera results,
 * navigation, cache and URL loading, and sending events or errors back to the page. Several
 * methods have default arguments, such as clearCache, loadUrl and checkForBackgroundWork. The
 * sending methods come in overloads keyed by JsApiMethodType or EventNames.
 */
package com.vk.superapp.browser.internal.browser

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.base.js.bridge.BaseEvent
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONObject

@Suppress("KDocMissingDocumentation")
internal interface VkBrowser {

    fun pause()

    fun resume()

    fun destroy()

    fun enableNativeAd()

    fun pauseBannerAd()

    fun resumeBannerAd(context: Context)

    fun disableNativeAd()

    fun setAdvertisementData(
        data: AdUserData,
        preloadAd: List<AdvertisementType>,
        webAdConfig: WebAdConfig
    )

    /**
     * Takes a request code of the same kind that openCameraResult receives.
     */
    fun isCameraRequest(code: Int): Boolean

    fun openFile(hasResult: Boolean, data: Intent?)

    fun openCameraResult(code: Int, hasResult: Boolean, data: Intent?)

    /**
     * Receives the container for full-screen video, any saved state and a full-screen callback,
     * and returns the view to place on screen.
     */
    fun prepare(
        videoContent: FrameLayout,
        savedInstanceState: Bundle?,
        videoFullScreenCallback: VkBrowserView.OnFullScreenVideoCallback
    ): View

    fun navigateBack(): Boolean

    fun saveInstanceState(outState: Bundle)

    /**
     * By default local storage is kept; pass true to clear it as well.
     */
    fun clearCache(clearLocalStorage: Boolean = false): Boolean

    fun clearHistory()

    fun configurationChanged()

    /**
     * By default no reload is forced and no extra HTTP headers are sent.
     */
    fun loadUrl(url: String, needReload: Boolean = false, httpHeaders: Map<String, String> = emptyMap())

    fun currentUrl(): String

    fun emitDataEvent(method: JsApiMethodType, eventName: String, data: JSONObject)

    fun sendEventFailed(
        method: JsApiMethodType,
        data: JSONObject
    )

    fun sendDataEvent(event: JsApiEvent, result: JSONObject)

    fun sendDataEventInstantly(event: JsApiEvent, result: JSONObject)

    /**
     * Both overloads default to strict mode; one takes the method type, the other an ErrorCreator
     * used to build the error.
     */
    fun checkForBackgroundWork(method: JsApiMethodType, strict: Boolean = true): Boolean

    fun checkForBackgroundWork(createError: ErrorCreator, strict: Boolean = true): Boolean

    fun sendFailureEvent(
        event: JsApiMethodType,
        reason: Throwable? = null
    )

    /**
     * This overload takes a client error code plus one optional extra key/value pair.
     */
    fun sendFailureEvent(
        event: JsApiMethodType,
        reason: VkAppsErrors.Client,
        additions: Pair<String, Any>? = null
    )

    fun sendError(event: EventNames, error: BaseEvent.Error)

    fun sendSuccessEvent(event: JsApiMethodType, result: JSONObject)

    fun sendResponse(event: EventNames, response: BaseEvent.Response)

    fun sendCustomEventInstantly(eventName: String, result: JSONObject)

    /**
     * Returns a nullable id, so callers must handle a method or event that has no stored request
     * id.
     */
    fun getRequestId(method: JsApiMethodType): String?

    fun getRequestId(event: EventNames): String?

    fun clearRequestId(method: JsApiMethodType)

    fun getState(): AppStateHolder

    fun runJS(js: String)

    fun setWindowInsets(rect: Rect)

    companion object {
        // A javascript: URL that clears the page's localStorage when it is loaded.
        const val JS_CLEAR_CACHE = "javascript:localStorage.clear()"
    }
}
