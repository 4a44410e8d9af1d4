/*
 * Declares how the bridge drives ads. It covers checking for, preloading and showing an ad of a
 * given AdvertisementType for an app id, setting user data and configuration, and running a banner
 * through prepare, resume, pause, hide and release. Outcomes are reported through two nested
 * callback interfaces: one keyed by ad type, the other for the single banner. The analytics
 * property exposes an AdvertisementAnalytics object in which request details are stored for
 * reporting.
 */
package com.vk.superapp.bridges.advertisement

import android.content.Context
import android.view.View
import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.bridges.dto.NoAdError
import org.json.JSONException
import org.json.JSONObject

interface AdvertisementController {

    val analytics: AdvertisementAnalytics

    val basicBannerAdInfo: JSONObject?

    fun hasPreloadAd(
        context: Context,
        appId: Long,
        adType: AdvertisementType,
        useWaterfall: Boolean
    ): Boolean

    fun show(
        context: Context,
        appId: Long,
        adType: AdvertisementType,
        useWaterfall: Boolean
    )

    /**
     * fromCheck has a parameter of the same name in onAdvertisementLoaded and
     * onAdvertisementNoSlots.
     */
    fun preload(
        context: Context,
        appId: Long,
        adType: AdvertisementType,
        webAdConfig: WebAdConfig?,
        useWaterfall: Boolean,
        fromCheck: Boolean
    )

    fun setData(advertisementData: AdUserData?, webAdConfig: WebAdConfig)

    fun prepareBannerAd(bannerAdUiData: BannerAdUiData, appId: Long, context: Context)

    fun resumeBannerAd(context: Context)

    fun pauseBannerAd()

    fun hideBannerAd()

    fun release()

    fun loadFacebookToken(context: Context, resultListener: (token: String) -> Unit)

    interface OnAdvertisementResultCallback {
        // @Throws makes the JSONException visible to Java callers. Only onAdvertisementLoaded,
        // onAdvertisementNoSlots and onBannerAdUpdated declare it.
        @Throws(JSONException::class)
        fun onAdvertisementLoaded(adType: AdvertisementType, fromCheck: Boolean)
        fun onAdvertisementDenied(adType: AdvertisementType)
        fun onAdvertisementShow(adType: AdvertisementType)
        // error defaults to null, so a failure can be reported without a NoAdError.
        fun onAdvertisementFailed(adType: AdvertisementType, error: NoAdError? = null)
        @Throws(JSONException::class)
        fun onAdvertisementNoSlots(adType: AdvertisementType, fromCheck: Boolean, error: NoAdError? = null)
        // These three methods have empty default bodies, so implementers may leave them out. Every
        // other callback must be implemented.
        fun onAdvertisementCompleted(adType: AdvertisementType) {}
        fun onAdvertisementClick(adType: AdvertisementType) {}
        fun onAdvertisementDismissed(adType: AdvertisementType) {}
    }

    interface OnBannerAdvertisementResultCallback {
        fun onNoAd(error: NoAdError)
        fun onError(errorMessage: String)
        @Throws(JSONException::class)
        fun onBannerAdUpdated(error: NoAdError? = null)
        fun onShow()
        fun onBannerAdClosed()
        fun onClick()
        /**
         * onBannerAdSizeChanged is nullable, so a banner may be shown without a size-change
         * listener.
         */
        fun onBannerAdReadyToShow(
            bannerAdView: View,
            bannerAdUiData: BannerAdUiData,
            onBannerAdSizeChanged: ((width: Int, height: Int) -> Unit)?
        )
    }
}
