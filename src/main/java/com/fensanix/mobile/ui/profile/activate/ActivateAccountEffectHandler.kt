/*
 * Turns activation effects into messages by sending or checking an email verification code through
 * the account API, closing the view, or refreshing the resend countdown. Each effect goes to one
 * private suspend function that returns a single message, and execute passes it to the consumer.
 * The time of the last code request is kept in shared storage, so a repeated send within the
 * 60-second window reuses that time instead of calling the API.
 */
package com.fensanix.mobile.ui.profile.activate

import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.ui.profile.api.AccountApi
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tea.EffectHandler

class ActivateAccountEffectHandler(
    private val view: ActivateAccountView,
    private val api: AccountApi,
    private val authRepository: AuthRepository,
    private val storage: SharedStorage,
) : EffectHandler<ActivateAccountEffect, ActivateAccountMessage> {

    /**
     * Read from the auth repository on each access rather than captured once.
     */
    private val siteId get() = authRepository.siteId
    private val agentId get() = authRepository.agentId

    override suspend fun execute(
        effect: ActivateAccountEffect,
        scope: CoroutineScope,
        consumer: (CoroutineScope, ActivateAccountMessage) -> Unit
    ) {
        val message = when (effect) {
            ActivateAccountEffect.SendCode -> sendCode()
            is ActivateAccountEffect.CheckCode -> checkCode(effect.code)
            ActivateAccountEffect.Close -> close()
            is ActivateAccountEffect.UpdateTime -> updateTime(effect.sentAt)
        }

        // Every branch yields exactly one message, so each effect results in one consumer call.
        consumer(scope, message)
    }

    private suspend fun sendCode() = withContext(Dispatchers.IO) {
        val savedTimestamp = storage.codeRequestTimestamp
        // A stored value of 0 means no recent request; otherwise, if no more than 60000 ms have
        // passed, the API is skipped and the earlier send time is reported again.
        if (savedTimestamp != 0L && System.currentTimeMillis() - savedTimestamp <= TIME_TO_RESEND) {
            return@withContext ActivateAccountMessage.CodeHasSent(
                email = authRepository.state.login,
                sentAt = savedTimestamp,
                timeToResend = getTimeToResend(savedTimestamp)
            )
        }

        val result = runCatching { api.sendEmailVerification(siteId, agentId) }
        // Taken after the call returns, so the countdown starts from the response.
        val sentAt = System.currentTimeMillis()

        if (result.isSuccess) {
            storage.codeRequestTimestamp = sentAt

            return@withContext ActivateAccountMessage.CodeHasSent(
                email = authRepository.state.login,
                sentAt = sentAt,
                timeToResend = getTimeToResend(sentAt)
            )
        }

        val throwable = result.exceptionOrNull()

        if (throwable is IOException) {
            // Network error, drop the timestamp so the code can be requested again right away
            storage.codeRequestTimestamp = 0L
            return@withContext ActivateAccountMessage.Error(ActivateAccountError.Network(throwable))
        }

        // Other error, store the timestamp so the next request waits for the resend timeout
        storage.codeRequestTimestamp = sentAt
        return@withContext ActivateAccountMessage.Error(ActivateAccountError.Unknown(throwable))
    }

    private suspend fun checkCode(code: String) = withContext(Dispatchers.IO) {
        val result = runCatching { api.checkEmailVerification(siteId, agentId, code) }

        if (result.isSuccess) {
            // A null response or a missing ok flag counts as a failed check, reported as Unknown
            // with no throwable.
            val isVerifySuccess = result.getOrNull()?.ok ?: false

            return@withContext if (isVerifySuccess) {
                ActivateAccountMessage.Success
            } else {
                ActivateAccountMessage.Error(ActivateAccountError.Unknown())
            }
        }

        ActivateAccountMessage.Error(ActivateAccountError.Unknown(result.exceptionOrNull()))
    }

    private suspend fun close() = withContext(Dispatchers.Default) {
        // Waits one second off the main thread, then closes the view on the main dispatcher and
        // returns Idle.
        delay(1000L)
        withContext(Dispatchers.Main) {
            view.close()
            ActivateAccountMessage.Idle
        }
    }

    private suspend fun updateTime(sentAt: Long) = withContext(Dispatchers.Default) {
        // Waits half a second, then reports the seconds left in the window for the given send
        // time.
        delay(500L)
        ActivateAccountMessage.UpdateTimeToResent(getTimeToResend(sentAt))
    }

    private fun getTimeToResend(sentAt: Long): Long {
        // Truncated whole seconds: sent 20500 ms ago gives (60000 - 20500) / 1000 = 39, and after
        // more than 60 s the result is negative.
        return (TIME_TO_RESEND - (System.currentTimeMillis() - sentAt)) / 1000
    }

    companion object {
        private const val TIME_TO_RESEND = 60000L
    }
}
