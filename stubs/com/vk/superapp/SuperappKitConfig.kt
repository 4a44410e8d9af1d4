// Stand-in for the VK SuperApp kit configuration and its builder, as the app's VK sign-in setup
// fills it.
package com.vk.superapp

import android.app.Application
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.superapp.core.SuperappConfig

class SuperappKitConfig private constructor(
    val app: Application,
    val clientSecret: String?,
    val uiInfo: VkClientUiInfo?,
    val termsLink: String?,
    val privacyLink: String?,
    val appInfo: SuperappConfig.AppInfo?,
    val useCodeFlow: Boolean,
    val silentTokenExchanger: VkSilentTokenExchanger?,
) {

    class Builder(private val app: Application) {
        private var clientSecret: String? = null
        private var uiInfo: VkClientUiInfo? = null
        private var termsLink: String? = null
        private var privacyLink: String? = null
        private var appInfo: SuperappConfig.AppInfo? = null
        private var useCodeFlow = false
        private var silentTokenExchanger: VkSilentTokenExchanger? = null

        fun setAuthModelData(clientSecret: String) = apply { this.clientSecret = clientSecret }

        fun setAuthUiManagerData(uiInfo: VkClientUiInfo) = apply { this.uiInfo = uiInfo }

        fun setLegalInfoLinks(termsLink: String, privacyLink: String) = apply {
            this.termsLink = termsLink
            this.privacyLink = privacyLink
        }

        fun setApplicationInfo(appInfo: SuperappConfig.AppInfo) = apply { this.appInfo = appInfo }

        fun setUseCodeFlow(useCodeFlow: Boolean) = apply { this.useCodeFlow = useCodeFlow }

        fun setSilentTokenExchanger(exchanger: VkSilentTokenExchanger) = apply { this.silentTokenExchanger = exchanger }

        fun build() = SuperappKitConfig(
            app, clientSecret, uiInfo, termsLink, privacyLink, appInfo, useCodeFlow, silentTokenExchanger
        )
    }
}
