/*
 * Declares the view side of a mini app web screen that a presenter calls into: dialogs and popups,
 * notifications, sharing, subscriptions, flashlight, banner ads, activity-result registration and
 * release. Several members have default bodies that are either empty or return false, so an
 * implementation must override only the features it supports. It also exposes a
 * CompositeDisposable and the hosting Activity.
 */
package com.vk.superapp.base.js.bridge

import android.app.Activity
import android.view.View
import com.vk.navigation.ActivityResulter
import com.vk.superapp.api.dto.ad.BannerAdUiData
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroupShortInfo
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.bridges.dto.WebStoryBoxData
import io.reactivex.rxjava3.disposables.CompositeDisposable

interface VkUiView {

    val sourceUrl: String?

    val disposables: CompositeDisposable

    fun showNoAppInitErrorScreen()

    /**
     * Does nothing by default, so contact requests have no effect in views that do not override
     * it.
     */
    fun requestContacts(requestTypes: List<String>, identityCard: WebIdentityCardData, app: WebApiApplication) {}

    fun openQr(url: String, title: String, logo: String? = null)

    fun sendPayload(appId: Long, groupId: Long, payload: String)

    fun sendRecommendation(
        appId: Long,
        isRecommended: Boolean,
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null,
        showToast: Boolean = true,
        showErrorToast: Boolean = true
    )

    fun requestNotifications()

    fun showNotificationsPopup(isGame: Boolean)

    fun showRecommendationDialog()

    val isRecommendationHintWouldBeShown: Boolean

    fun share(url: String)

    fun showPersonalDiscountPopup(message: String)

    val isPersonalDiscountWouldBeShown: Boolean

    fun allowNotifications()

    fun denyNotifications()

    fun enableFlashlight(isEnable: Boolean, force: Boolean, noPermissionsCallback: () -> Unit)

    fun getFlashlightInfo()

    fun finishApp()

    fun addToFavorites()

    fun showAddToHomeScreenDialog()

    fun showActionMenu(filters: List<String>)

    /**
     * The three subscription boxes each default to an empty body and must be overridden
     * separately; overriding one does not enable the others.
     */
    fun showCancelSubscriptionBox(app: WebApiApplication, subscriptionId: Int) {}

    fun showResumeSubscriptionBox(app: WebApiApplication, subscriptionId: Int) {}

    fun showCreateSubscriptionBox(app: WebApiApplication, item: String) {}

    fun addToCommunity()

    fun getFriends(isMulti: Boolean, isLists: Boolean)

    fun setSwipeToCloseEnabled(enabled: Boolean): Boolean

    fun saveFragment(fragment: String)

    fun switchButtonAddToProfile(isAdd: Boolean) {}

    /**
     * Returns false by default, as do silentModeMiniappClosed, isMasksAppAndIsSupported and
     * tryHandleStoryBox; overriding them is the only way a view returns true.
     */
    fun articleEditorMiniappClosed(needUpdate: Boolean, updatedLink: String?) = false

    fun silentModeMiniappClosed(isSilentModeEnabled: Boolean) = false

    fun injectSurveyJs(jsScript: String)

    val isMenuInsideWebView: Boolean

    val bannerAd: BannerAd

    fun showPrivateGroupConfirmDialog(groupInfo: WebGroupShortInfo, confirmCallback: (Boolean) -> Unit)

    /**
     * Because this default ignores appId, VkUiPresenter.isMasksAppAndIsSupported is false for
     * every view that keeps it.
     */
    fun isMasksAppAndIsSupported(appId: Long) = false

    /**
     * Groups banner ad display behind the bannerAd property, so it can be supplied as a separate
     * object from the rest of the view.
     */
    interface BannerAd {

        /**
         * The size callback receives width first, then height.
         */
        fun showBannerAdView(
            bannerAdView: View,
            bannerParams: BannerAdUiData,
            onBannerAdSizeChanged: (width: Int, height: Int) -> Unit,
        )

        fun hideBannerAdView()

        val isCurrentBannerAdShowing: Boolean
    }

    fun tryHandleStoryBox(storyBoxData: WebStoryBoxData) = false

    fun registerActivityResulter(activityResulter: ActivityResulter)

    fun unregisterActivityResulter(activityResulter: ActivityResulter)

    fun release()

    fun updateAppInfo()

    fun activity(): Activity
}
