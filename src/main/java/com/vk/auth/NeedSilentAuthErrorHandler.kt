/*
 * Recovers from a NeedSilentAuthException by building silent-auth info from the error's token,
 * uuid and timeout plus the meta info's external OAuth service, exchanging it for an access token,
 * and mapping the result with NeedSilentAuthResultMapper. Other errors pass through unchanged.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.api.exceptions.AuthException
import io.reactivex.rxjava3.core.Observable

internal class NeedSilentAuthErrorHandler(private val authMetaInfo: VkAuthMetaInfo) :
    Function1<Throwable, Observable<AuthResult>> {

    override fun invoke(e: Throwable): Observable<AuthResult> {
        return when (e) {
            is AuthException.NeedSilentAuthException -> {
                val silentAuthInfo = SilentAuthInfoUtils.createSilentAuthInfo(
                    token = e.silentToken,
                    uuid = e.silentTokenUuid,
                    expireAt = e.silentTokenTimeout,
                    serviceName = authMetaInfo.externalOauthService
                )

                // The after-auth routine is off because the chain that installed this handler
                // post-processes the recovered result itself. The result stays on the IO thread.
                AuthHelper.authBySilentTokenWithoutCheck(
                    appContext = AuthLibBridge.appContext,
                    user = silentAuthInfo,
                    authMetaInfo = authMetaInfo,
                    makeAfterAuthRoutine = false
                ).map(NeedSilentAuthResultMapper(e))
            }
            else -> Observable.error(e)
        }
    }
}
