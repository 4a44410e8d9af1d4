/*
 * Recovers from a NeedCheckSilentTokenException by checking the silent token, uuid and sid from
 * the error's auth answer against its auth state, then mapping the outcome with
 * CheckSilentTokenResultMapper. Any other error is re-emitted unchanged.
 */
package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

internal object CheckSilentTokenErrorHandler : Function1<Throwable, Observable<AuthResult>> {

    override fun invoke(e: Throwable): Observable<AuthResult> {
        return when (e) {
            is AuthException.NeedCheckSilentTokenException -> {
                val authAnswer = e.authAnswer
                superappApi.auth.checkSilentToken(
                    authState = e.authState,
                    token = authAnswer.silentToken,
                    uuid = authAnswer.silentTokenUuid,
                    sid = authAnswer.sid
                ).map(CheckSilentTokenResultMapper(e))
            }
            else -> {
                Observable.error(e)
            }
        }
    }
}
