/*
 * Decides whether the sign-in button should be hidden for a client, and caches remote settings in
 * SharedPreferences. A check reads the cache time, then either validates against cached values
 * from the same day or loads fresh config from the server and rewrites the cache first. A check
 * reports true when the client id is blacklisted or the SDK version is in the server's error set.
 * The getters read only what the last successful load stored and fall back to defaults until then.
 * The cache keys are the state shared between loading, checking and the getters.
 */
package zaltafen.sdk.auth.repo.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.webkit.URLUtil
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CompletableFuture
import zaltafen.sdk.auth.analytics.ZaltaFenAnalyticsPlugin
import zaltafen.sdk.auth.analytics.ZaltaFenBlockReason
import zaltafen.sdk.auth.model.StandName
import zaltafen.sdk.auth.model.VersionSDKMessage
import zaltafen.sdk.auth.model.response.AndroidVersionSdkData
import zaltafen.sdk.auth.model.response.ConfigModel
import zaltafen.sdk.auth.remote.ConfigApiMapper
import zaltafen.sdk.auth.repo.BuildConfigWrapper
import zaltafen.sdk.auth.utils.dayOfYear
import zaltafen.sdk.auth.utils.getToLowerCase
import zaltafen.sdk.auth.utils.toLowerCase
import zaltafen.sdk.global.utils.exceptions.ZaltaFenServerException

internal class ConfigRepository(
    private val analyticsPlugin: ZaltaFenAnalyticsPlugin,
    private val configApiMapper: ConfigApiMapper,
    private val cacheData: SharedPreferences,
    private val appContext: Context
) {

    /**
     * Runs the blocking check on the common fork-join pool, so the hideActions callback runs on a
     * background thread.
     */
    fun checkConfig(
        clientId: String,
        hideActions: () -> Unit
    ) {
        CompletableFuture.runAsync {
            try {
                if (checkConfig(clientId = clientId)) { // не прошли проверку
                    hideActions()
                }
            } catch (e: Throwable) {
                // Any exception, including ones that are not server errors, is only logged here,
                // so the actions stay visible.
                Log.e(TAG, "Failed to check partner by config", e)
            }
        }
    }

    fun isWebViewEnabled(): Boolean {
        return cacheData.getBoolean(CACHE_WEB_VIEW_ENABLED_KEY, false)
    }

    /**
     * Unlike the other toggles, this one defaults to true before any config has been cached.
     */
    fun isOIDC2appEnabled(): Boolean {
        return cacheData.getBoolean(CACHE_OIDC_2_APP_ENABLED_KEY, true)
    }

    fun isSessionIDAppEnabled(): Boolean {
        return cacheData.getBoolean(CACHE_SESSION_ID_APP_ENABLED_KEY, false)
    }

    /**
     * Only the PROM stand can be redirected by the cached URL; every other stand always uses its
     * built-in url.
     */
    fun getOIDCWebUrl(standName: StandName): String {
        return if (standName == StandName.PROM) {
            cacheData.getString(CACHE_OIDC_WEB_URL_KEY, StandName.PROM.url) ?: StandName.PROM.url
        } else {
            standName.url
        }
    }

    /**
     * Returns null until a server load has stored a whitelist.
     */
    fun getHostWhiteList(): Set<String>? {
        return cacheData.getStringSet(CACHE_HOST_WHITE_LIST_HOST_KEY, null)
    }

    /**
     * Returns true when the client must be blocked. It may do network I/O, so call it off the main
     * thread.
     */
    fun checkConfig(clientId: String): Boolean {
        val clientIdLowerCase = clientId.toLowerCase(Locale.getDefault())
        val currentTime = Calendar.getInstance().timeInMillis
        // A value of 0 means no config was ever stored, which forces a network load.
        val cacheTime = cacheData.getLong(CACHE_TIME_KEY, 0)
        return when {
            cacheTime == 0L -> {
                Log.d(TAG, "Start loading config from network no cache")
                checkByServerData(
                    currentTime = currentTime,
                    clientId = clientIdLowerCase,
                    currentSDKVersion = BuildConfigWrapper.versionSDK
                )
            }

            // the cached config is valid until the end of the day it was loaded
            currentTime.dayOfYear() == cacheTime.dayOfYear() -> {
                Log.d(TAG, "Start check by config from cache")
                checkByCacheData(
                    currentTime = currentTime,
                    clientId = clientIdLowerCase,
                    currentSDKVersion = BuildConfigWrapper.versionSDK
                )
            }

            else -> {
                Log.d(TAG, "Start loading config from network expired cache")
                checkByServerData(
                    currentTime = currentTime,
                    clientId = clientIdLowerCase,
                    currentSDKVersion = BuildConfigWrapper.versionSDK
                )
            }
        }
    }

    private fun checkByServerData(
        currentTime: Long,
        clientId: String,
        currentSDKVersion: String
    ): Boolean {
        return try {
            // A ZaltaFenServerException here skips the cache write, so the previous cache and its
            // time stay in place.
            val configModel = configApiMapper.loadConfig()
            // The cache time is written in the same apply() as the data, so the same-day cache
            // branch reads either the new values or the old ones, not a mix.
            cacheData
                .edit()
                .putLong(CACHE_TIME_KEY, currentTime)
                .putStringSet(CACHE_BLACKLIST_KEY, configModel.blackList)
                .putStringSet(CACHE_HOST_WHITE_LIST_HOST_KEY, configModel.hostWhiteList)
                .putStringSet(
                    CACHE_VERSION_ERROR_KEY,
                    configModel.versionData.androidCheck.errorSet
                )
                .putString(
                    CACHE_VERSION_WARNING_KEY,
                    configModel.versionData.androidCheck.warningVersion
                )
                .putString(
                    CACHE_VERSION_CURRENT_KEY,
                    configModel.versionData.androidCheck.currentVersion
                )
                .also { putUrl(it, clientId, configModel) }
                .putBoolean(
                    CACHE_WEB_VIEW_ENABLED_KEY,
                    configModel.toggles?.zaltaFenWebViewEnabled ?: false
                )
                .putBoolean(
                    CACHE_OIDC_2_APP_ENABLED_KEY,
                    configModel.toggles?.sberIDOIDC2AppEnabled ?: true
                )
                .putBoolean(
                    CACHE_SESSION_ID_APP_ENABLED_KEY,
                    configModel.toggles?.zaltaFenSessionIdEnabled ?: false
                ).apply()
            // The version check runs before the blacklist check, so an SDK version error is
            // reported to analytics even for a blacklisted client.
            val isVersionSDKError = versionSDKMessage(
                versionData = configModel.versionData.androidCheck,
                currentSDKVersion = currentSDKVersion
            ) == VersionSDKMessage.ERROR
            // The || still calls isInBlackList every time, since it is on the left, so a client
            // that is both blacklisted and on a bad version fires both analytics events.
            isInBlackList(blackList = configModel.blackList, clientId = clientId) || isVersionSDKError
        } catch (exception: ZaltaFenServerException) {
            // A server failure does not block the client: the check reports false rather than
            // hiding the actions.
            false
        }
    }

    private fun checkByCacheData(
        currentTime: Long,
        clientId: String,
        currentSDKVersion: String
    ): Boolean {
        return try {
            // Each !! throws NullPointerException when a key is missing, for example after a
            // partial cache; the catch below then reloads from the server.
            val isVersionSDKError = versionSDKMessage(
                versionData = AndroidVersionSdkData(
                    currentVersion = cacheData.getString(CACHE_VERSION_CURRENT_KEY, null)!!,
                    warningVersion = cacheData.getString(CACHE_VERSION_WARNING_KEY, null)!!,
                    errorSet = cacheData.getStringSet(CACHE_VERSION_ERROR_KEY, null)!!
                ),
                currentSDKVersion = currentSDKVersion
            ) == VersionSDKMessage.ERROR
            isInBlackList(
                blackList = cacheData.getStringSet(CACHE_BLACKLIST_KEY, null)!!,
                clientId = clientId
            ) || isVersionSDKError
        } catch (exception: NullPointerException) {
            // Falls back to a fresh load, which also rewrites the missing cache entries.
            checkByServerData(
                currentTime = currentTime,
                clientId = clientId,
                currentSDKVersion = currentSDKVersion
            )
        }

    }

    /**
     * Matching ignores case only on the list side here; the caller has already lowercased
     * clientId.
     */
    private fun isInBlackList(blackList: Set<String>, clientId: String) : Boolean {
        val blackListLowerCase = blackList.toLowerCase()

        return if (clientId in blackListLowerCase) {
            analyticsPlugin.zaltaFenButtonBlock(ZaltaFenBlockReason.BLACKLIST)
            true
        } else {
            false
        }
    }

    /**
     * The order of checks matters: an exact match in errorSet wins over the warning and info
     * ranges. The other two compare strings lexicographically, for example "3.0.0" <= "3.1.0"
     * gives WARNING.
     */
    private fun versionSDKMessage(
        versionData: AndroidVersionSdkData,
        currentSDKVersion: String
    ): VersionSDKMessage {
        return when {
            // Only this branch sends an analytics block event; warning and info are just logged.
            currentSDKVersion in versionData.errorSet -> {
                analyticsPlugin.zaltaFenButtonBlock(ZaltaFenBlockReason.SDK_VERSION)
                Log.e(TAG, logText(VersionSDKMessage.ERROR, versionData.currentVersion))
                VersionSDKMessage.ERROR
            }

            currentSDKVersion <= versionData.warningVersion -> {
                Log.w(TAG, logText(VersionSDKMessage.WARNING, versionData.currentVersion))
                VersionSDKMessage.WARNING
            }

            // Reached only when the version is above warningVersion, for example "3.0.0" with
            // warning "2.9.0" and current "3.1.0" gives INFO.
            currentSDKVersion < versionData.currentVersion -> {
                Log.i(TAG, logText(VersionSDKMessage.INFO, versionData.currentVersion))
                VersionSDKMessage.INFO
            }

            else -> {
                VersionSDKMessage.CURRENT
            }
        }
    }

    /**
     * Builds the log line from the message type's string resource with the server's current
     * version as its argument.
     */
    private fun logText(messageType: VersionSDKMessage, currentVersion: String): String {
        return appContext.getString(messageType.logMessageRes, currentVersion)
    }

    /**
     * Adds the web URL to the pending edit only when it is valid; otherwise the URL already cached
     * from an earlier load is kept.
     */
    private fun putUrl(
        editor: SharedPreferences.Editor,
        clientId: String,
        configModel: ConfigModel
    ) {
        // A per-client entry in oidcUrlMap takes precedence over the global web URL.
        val url = configModel.oidcUrlMap?.getToLowerCase(clientId)
            ?: configModel.zaltaFenOidcWebUrl

        // URLUtil decides validity, so a malformed server value never reaches getOIDCWebUrl.
        if (URLUtil.isValidUrl(url)) {
            editor.putString(CACHE_OIDC_WEB_URL_KEY, url)
        }
    }

    /**
     * Changing any key string orphans values already stored under the old key, and readers fall
     * back to defaults or a reload.
     */
    private companion object {
        const val TAG = "ConfigRepository"

        const val CACHE_TIME_KEY = "sber_id_config_cache_time_key"
        const val CACHE_BLACKLIST_KEY = "sber_id_blacklist_cache_data_key"
        const val CACHE_VERSION_WARNING_KEY = "sber_id_warning_version_sdk_key"
        const val CACHE_VERSION_ERROR_KEY = "sber_id_error_version_sdk_key"
        const val CACHE_VERSION_CURRENT_KEY = "sber_id_current_version_sdk_key"
        const val CACHE_OIDC_WEB_URL_KEY = "sber_id_oidc_web_url_key"
        const val CACHE_WEB_VIEW_ENABLED_KEY = "sber_id_web_view_enabled_key"
        const val CACHE_OIDC_2_APP_ENABLED_KEY = "sber_id_oidc_2_app_enabled_key"
        const val CACHE_SESSION_ID_APP_ENABLED_KEY = "sber_id_session_id_app_enabled_key"
        const val CACHE_HOST_WHITE_LIST_HOST_KEY = "sber_id_host_white_list_cache_data_key"
    }
}
