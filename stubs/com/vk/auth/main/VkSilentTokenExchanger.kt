// Stand-in for the VK sign-in SDK's silent-token exchanger: the app implements it to turn a VK
// silent token into its own access token.
package com.vk.auth.main

import com.vk.silentauth.SilentAuthInfo

interface VkSilentTokenExchanger {

    fun exchangeSilentToken(
        user: SilentAuthInfo,
        modifiedUser: VkFastLoginModifiedUser?,
        source: SilentAuthSource,
    ): Result

    sealed class Result {
        class Success(val accessToken: String, val uid: String?) : Result()

        class Error(
            val cause: Throwable,
            val message: String?,
            val silentTokenWasUsed: Boolean,
        ) : Result()
    }
}
