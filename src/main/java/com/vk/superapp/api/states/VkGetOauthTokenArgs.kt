/*
 * Carries the arguments for an OAuth token request and turns them into a string parameter map. The
 * private constructor forces callers through one of two factories. createForVkUi fills the app,
 * redirect and display fields, using defaults where none are given. createForWat leaves those
 * fields null and passes only a web-view refresh token. toMap reads whichever fields are set, so
 * the factory chosen decides which keys the request carries.
 */
package com.vk.superapp.api.states

import com.vk.api.sdk.auth.VKAuthParams

class VkGetOauthTokenArgs private constructor(
    val accessToken: String,
    val secret: String?,
    val clientId: Long?,
    val scope: String?,
    val redirectUrl: String?,
    val sourceUrl: String?,
    val display: String?,
    val responseType: String?,
    val groupId: Long?,
    val revoke: Boolean,
    val skipConsent: Boolean,
    val webViewRefreshToken: String?
) {

    companion object {
        fun createForVkUi(
            accessToken: String,
            secret: String?,
            clientId: Long,
            scope: String,
            redirectUrl: String = VKAuthParams.DEFAULT_REDIRECT_URL,
            sourceUrl: String?,
            display: String = "android",
            responseType: String = "token",
            groupId: Long? = null,
            revoke: Boolean = false,
            skipConsent: Boolean = false
        ): VkGetOauthTokenArgs = VkGetOauthTokenArgs(
            accessToken = accessToken,
            secret = secret,
            clientId = clientId,
            scope = scope,
            redirectUrl = redirectUrl,
            sourceUrl = sourceUrl,
            display = display,
            responseType = responseType,
            groupId = groupId,
            revoke = revoke,
            skipConsent = skipConsent,
            webViewRefreshToken = null
        )

        /**
         * Every field but the token fields is null and both flags are false, so toMap yields at
         * most one key; for example, createForWat("t", null) gives an empty map.
         */
        fun createForWat(
            accessToken: String,
            secret: String?,
            webViewRefreshToken: String? = null
        ): VkGetOauthTokenArgs = VkGetOauthTokenArgs(
            accessToken = accessToken,
            secret = secret,
            clientId = null,
            scope = null,
            redirectUrl = null,
            sourceUrl = null,
            display = null,
            responseType = null,
            groupId = null,
            revoke = false,
            skipConsent = false,
            webViewRefreshToken = webViewRefreshToken
        )
    }

    /**
     * Request parameters; null values and false flags are left out.
     */
    fun toMap(): Map<String, String> {
        // accessToken and secret are never written here; only the fields below become keys.
        val mutableMap: MutableMap<String, String> = HashMap<String, String>(11)
        clientId?.also { mutableMap["client_id"] = it.toString() }
        scope?.also { mutableMap["scope"] = it }
        redirectUrl?.also { mutableMap["redirect_uri"] = it }
        sourceUrl?.also { mutableMap["source_url"] = it }
        display?.also { mutableMap["display"] = it }
        responseType?.also { mutableMap["response_type"] = it }
        // The single group id is sent as its decimal text under the plural key group_ids.
        groupId?.also { mutableMap["group_ids"] = it.toString() }
        // Flags appear only when true, as "1"; a false flag adds no key at all rather than "0".
        if (revoke) mutableMap["revoke"] = "1"
        if (skipConsent) mutableMap["skip_consent"] = "1"
        webViewRefreshToken?.also { mutableMap["webview_refresh_token"] = it }
        return mutableMap
    }

}
