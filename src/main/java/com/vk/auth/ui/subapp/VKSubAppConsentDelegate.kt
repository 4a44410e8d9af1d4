/*
 * Builds and shows a full-screen bottom sheet in which the user consents to data sharing for a
 * sub-app. showConsentData turns the constructor's scope lists, plus an optional lazily loaded
 * list, into consent entries. It wraps them with the sub-app's name and icon, inflates the consent
 * layout, wires legal links and the toolbar picture, then shows the sheet. The scopes for the
 * connect service are loaded through the superapp API only when that entry asks for them, and are
 * kept in a cache shared across calls.
 */
package com.vk.auth.ui.subapp

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.vk.auth.client.R
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.consent.VkConsentScreenContract
import com.vk.auth.ui.consent.VkConsentView
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.ConsentSnapStrategy
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.bridges.getSuperappAuth
import com.vk.superapp.ext.styledSak
import io.reactivex.rxjava3.core.Observable

class VKSubAppConsentDelegate(
    private val activity: FragmentActivity,
    private val scopeServiceToSubApp: List<VkAuthAppScope>,
    private val scopeConnectToSubApp: List<VkAuthAppScope>,
    private val subAppInfo: VkAuthSubAppInfo
) {
    @Volatile
    private var scopeServiceToConnectCache: List<VkAuthAppScope>? = null

    private val legalInfoOpenerDelegate = LegalInfoOpenerDelegate(activity)

    // Uses the cached scopes if present, otherwise loads them and fills the cache
    internal fun getScopeServiceToConnectCacheObservable(): Observable<List<VkAuthAppScope>> {
        // Until some request has emitted, every subscription starts a new request; once the cache
        // holds a list, later calls emit it without touching the network.
        return scopeServiceToConnectCache?.let { Observable.just(it) }
            ?: getSuperappApi().auth.appScopes
                .doOnNext {
                    scopeServiceToConnectCache = it
                }
    }

    /**
     * The flag adds an entry whose scopes are fetched through the cache only when the consent view
     * asks for them.
     */
    fun showConsentData(needScopeServiceToConnectCache: Boolean) {
        val connectAppName = activity.getString(R.string.vk_connect_consent_connect_name_vkid)
        val currentAppName = activity.getString(R.string.app_name)
        val subAppName = subAppInfo.name

        // listOfNotNull drops the entries whose condition fails, so the list holds zero to three
        // items in a fixed order. For example, with the flag false, scopeServiceToSubApp non-empty
        // and scopeConnectToSubApp empty, only the entry for the sub-app remains.
        val consentDataList = listOfNotNull(
            if (needScopeServiceToConnectCache) VkConsentScreenContract.Data.ConsentApp(
                name = currentAppName,
                description = activity.getString(
                    R.string.vk_connect_consent_send_data,
                    currentAppName,
                    connectAppName
                ),
                appScopesProvider = this::getScopeServiceToConnectCacheObservable
            ) else null,
            if (scopeServiceToSubApp.isEmpty()) null else VkConsentScreenContract.Data.ConsentApp(
                name = subAppName,
                description = activity.getString(
                    R.string.vk_connect_consent_send_data,
                    currentAppName,
                    subAppName
                ),
                appScopesProvider = { Observable.just(scopeServiceToSubApp) }
            ),
            if (scopeConnectToSubApp.isEmpty()) null else VkConsentScreenContract.Data.ConsentApp(
                name = connectAppName,
                description = activity.getString(
                    R.string.vk_connect_consent_send_data,
                    connectAppName,
                    subAppName
                ),
                appScopesProvider = { Observable.just(scopeConnectToSubApp) }
            )
        )

        // The icon variant is picked by a width of 56 dp, converted to pixels by Screen.dp.
        val serviceIcon = VkConsentScreenContract.ServiceIcon.Remote(
            subAppInfo.icon.getImageByWidth(Screen.dp(56)).url,
            needShadow = true
        )

        val consentData = VkConsentScreenContract.Data(
            serviceName = subAppName,
            serviceIcon = serviceIcon,
            scopeDataArray = consentDataList,
            isSubApp = true,
        )

        // Inflated without a parent because the bottom sheet takes the view through setView below,
        // so the lint warning is suppressed.
        @SuppressLint("InflateParams")
        val view = activity.layoutInflater.inflate(R.layout.vk_apps_vk_connect_scopes, null)
        val consentView = view.findViewById<VkConsentView>(R.id.vk_apps_vkc_consent_view).apply {
            setAvatarUrl(getSuperappAuth().getAvatarUrl())
            setConsentData(consentData)
        }
        // The link providers are read from the consent data built above, so the legal links open
        // for the same service the sheet shows.
        legalInfoOpenerDelegate.setServiceLinkProviders(
            consentData.serviceTermsLinkProvider,
            consentData.servicePrivacyLinkProvider
        )
        consentView.setLegalInfoOpenerDelegate(legalInfoOpenerDelegate)
        view.findViewById<VkAuthToolbar>(R.id.vk_apps_vkc_toolbar).setPicture(
            VkConnectToolbarUtils.getToolbarPicture(activity)
        )
        // Paddings are zeroed and the sheet's own toolbar is turned off because the layout has its
        // own toolbar. ConsentSnapStrategy gets the same view, and the string passed to show is
        // the tag of the shown sheet.
        ModalBottomSheet.Builder(activity).styledSak()
            .setView(view)
            .setContentBottomPadding(0)
            .setContentTopPadding(0)
            .setWithoutToolbar(true)
            .setBackgroundFullScreenColor(R.attr.vk_background_content)
            .fullScreen(ConsentSnapStrategy(view))
            .show("vkAuthSubApp")
    }

    companion object
}
