/*
 * Observes an AuthResult stream for an additional OAuth sign-in and reports the outcome to every
 * registered AuthLib callback. An emitted result reports Success. A validation-required error goes
 * to a NeedValidationHandler, which shares the caller's disposables. Any other error reports
 * Error.
 */
package com.vk.auth.oauth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthView
import com.vk.auth.handlers.NeedValidationHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.model.AdditionalOauthAuthResult
import com.vk.superapp.api.exceptions.AuthException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

internal class AdditionalOAuthAuthObserver(
    context: Context,
    authMetaInfo: VkAuthMetaInfo,
    private val authViewProvider: () -> AuthView?,
    private val disposables: CompositeDisposable
) : DisposableObserver<AuthResult>() {

    /**
     * The view is fetched again each time an error message arrives, so if the provider returns
     * null then, the message is dropped.
     */
    private val needValidationHandler = NeedValidationHandler(context, authMetaInfo, { errorMessage ->
        authViewProvider()?.showError(errorMessage)
    })

    override fun onComplete() = Unit

    override fun onError(e: Throwable) {
        if (e is AuthException.NeedValidationException) {
            needValidationHandler.handleNeedValidationError(e.authAnswer, e.authState, disposables)
        } else {
            AuthLib.forEachCallback { it.onAdditionalOAuthAuth(AdditionalOauthAuthResult.Error) }
        }
    }

    override fun onNext(t: AuthResult) {
        AuthLib.forEachCallback { it.onAdditionalOAuthAuth(AdditionalOauthAuthResult.Success) }
    }
}
