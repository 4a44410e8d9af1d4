/*
 * Configures VK SuperappKit for sign-in from app resources (app name, client secret, launcher
 * icon) and from the VK app id. The given handler is used as the silent token exchanger.
 */
package com.fensanix.mobile.ui.sdk

import androidx.appcompat.content.res.AppCompatResources
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.mobile.R
import com.fensanix.mobile.vk.SilentTokenHandler
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import com.vk.superapp.core.SuperappConfig

object VkIdSdkHelper {

    @JvmStatic
    fun init(context: JivoApplication, silentTokenHandler: SilentTokenHandler) {

        val appName = context.getString(R.string.app_name)
        val clientSecret = context.getString(R.string.vk_client_secret)
        // The non-null assertion throws if the launcher icon cannot be loaded, before SuperappKit
        // is touched.
        val logo = AppCompatResources.getDrawable(context, R.mipmap.ic_launcher)!!

        val uiInfo = VkClientUiInfo(logo, appName)

        // The VK app id is read from the context and passed as a string; the version string is
        // fixed here, not taken from the build.
        val appInfo = SuperappConfig.AppInfo(
            appName,
            VK.getAppId(context).toString(),
            "4.25.1"
        )

        // All values are gathered above, so a failed resource lookup leaves SuperappKit
        // uninitialized rather than half-configured.
        SuperappKit.init(
            SuperappKitConfig.Builder(context)
                .setAuthModelData(clientSecret)
                .setAuthUiManagerData(uiInfo)
                .setLegalInfoLinks(
                    "https://id.vk.com/terms",
                    "https://id.vk.com/privacy"
                )
                .setApplicationInfo(appInfo)
                .setUseCodeFlow(false)
                .setSilentTokenExchanger(silentTokenHandler)
                .build()
        )
    }

}
