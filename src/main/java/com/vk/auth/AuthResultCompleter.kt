/*
 * Completes one successful login. It stamps the result with the payload, a target marked silent
 * for fast or silent logins, and sign-up metadata, then sends the auth-completed event. It then
 * runs three side effects together: storing users (followed by the completed event that compares
 * the previous and new ids), updating analytics with the new id, and saving the trusted hash. The
 * stamped result is re-emitted only after all three finish.
 */
package com.vk.auth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.superappAnalytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class AuthResultCompleter(
    private val payload: AuthPayload?,
    private val info: VkAuthMetaInfo,
    private val context: Context,
    private val userId: UserId,
    private val state: VkAuthState?,
    private val provider: TrustedHashProvider?
) : (AuthResult) -> Observable<AuthResult> {

    override fun invoke(result: AuthResult): Observable<AuthResult> {
        val authResult = result.copy(
            payload = payload,
            target = info.authTarget.copy(isSilentAuth = (info.authSource == SilentAuthSource.FAST_LOGIN) || (info.authSource == SilentAuthSource.SILENT_LOGIN)),
            metadata = result.metadata ?: try {
                // Holder metadata is only a fallback when the result has none, and any failure
                // while reading it becomes null instead of failing the login.
                AuthLib.signUpDataHolder.metadata
            } catch (e: Throwable) {
                null
            }
        )

        val delegate = AuthAnalyticsCompletedDelegate(info, authResult, false)
        delegate.sendAuthCompleted(authResult.uid)

        val completables = listOf(
            AuthHelper.loadFromNetworkAndSaveUsers(context, authResult)
                .doOnComplete { delegate.sendCompleted(userId, authResult.uid) },
            Completable.fromAction {
                superappAnalytics.updateParams(SuperappAnalyticsBridge.Params.withId(authResult.uid))
                superappAnalytics.trackLogin(authResult.uid)
            }
                .subscribeOn(Schedulers.io()),
            Completable.fromAction {
                val trustedHash = authResult.trustedHash
                // Saves only a non-blank hash, and only on paths that passed an auth state and had
                // a provider. The exchange-token, access-token and OAuth paths pass no state, so
                // they never save one.
                if (!trustedHash.isNullOrBlank() && state != null && provider != null) {
                    provider.save(authResult.uid, trustedHash)
                }
            }
                .subscribeOn(Schedulers.io())
        )

        // merge subscribes to all three at once and fails as soon as one fails, and then the
        // result is not emitted.
        return Completable.merge(completables)
            .andThen(Observable.just(authResult))
    }
}
