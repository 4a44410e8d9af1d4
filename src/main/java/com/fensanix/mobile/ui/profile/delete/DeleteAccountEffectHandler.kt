/*
 * Runs each DeleteAccountEffect as a suspending call and turns its outcome into exactly one
 * DeleteAccountMessage, which execute hands to the consumer along with the same scope. Api calls
 * run on the IO dispatcher, and their exceptions are caught and returned as Error messages. Clear
 * and Close both wait three seconds off the main thread, then act on the system service or the
 * view on the main thread.
 */
package com.fensanix.mobile.ui.profile.delete

import android.app.ActivityManager
import android.content.Context

import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.ui.profile.api.AccountApi

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import tea.EffectHandler

class DeleteAccountEffectHandler(
    private val context: Context,
    private val api: AccountApi,
    private val authRepository: AuthRepository,
    private val view: DeleteAccountView,
) : EffectHandler<DeleteAccountEffect, DeleteAccountMessage> {

    /**
     * This is read from the repository on every access, so each request uses the current site id
     * rather than one captured at construction.
     */
    private val siteId: Long
        get() = authRepository.siteId

    override suspend fun execute(
        effect: DeleteAccountEffect,
        scope: CoroutineScope,
        consumer: (CoroutineScope, DeleteAccountMessage) -> Unit
    ) {
        // The when is used as an expression over a sealed interface, so adding a new effect won't
        // compile until a branch is added here.
        val message = when (effect) {
            DeleteAccountEffect.SendCode -> sendCode()
            is DeleteAccountEffect.DeleteAccount -> deleteAccount(effect.reason, effect.code)
            DeleteAccountEffect.Clear -> clear()
            DeleteAccountEffect.Close -> close()
        }
        consumer(scope, message)
    }

    private suspend fun sendCode(): DeleteAccountMessage = withContext(Dispatchers.IO) {
        val result = runCatching { api.sendOwnerVerification(siteId) }

        if (result.isSuccess) {
            DeleteAccountMessage.CodeHasSent(authRepository.state.login)
        } else {
            val error = result.exceptionOrNull()
            // Only IOException is reported as a network error; any other failure becomes Unknown,
            // with its cause kept.
            if (error is IOException) {
                DeleteAccountMessage.Error(DeleteAccountError.Network(error))
            } else {
                DeleteAccountMessage.Error(DeleteAccountError.Unknown(error))
            }
        }
    }

    private suspend fun deleteAccount(reason: String, code: String): DeleteAccountMessage {
        return withContext(Dispatchers.IO) {
            val result = runCatching { api.deleteAccount(siteId, reason, code) }

            if (result.isSuccess) {
                val response = result.getOrNull()
                // A null response and ok == false both count as failure and are reported as
                // Unknown with no cause.
                if (response?.ok ?: false) {
                    DeleteAccountMessage.Success(true)
                } else {
                    DeleteAccountMessage.Error(DeleteAccountError.Unknown())
                }
            } else {
                // Unlike sendCode, this path does not single out IO failures: every exception
                // becomes Unknown.
                DeleteAccountMessage.Error(DeleteAccountError.Unknown(result.exceptionOrNull()))
            }
        }
    }

    // Waits a moment, then wipes all local app data on the main thread
    private suspend fun clear() : DeleteAccountMessage {
        return withContext(Dispatchers.Default) {
            delay(3000)
            withContext(Dispatchers.Main) {
                // If the service lookup yields null, nothing is cleared and Idle is still
                // returned.
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                activityManager?.clearApplicationUserData()
                DeleteAccountMessage.Idle
            }
        }
    }

    private suspend fun close(): DeleteAccountMessage {
        return withContext(Dispatchers.Default) {
            // This is the same 3000 ms pause as in clear, before the view is closed on the main
            // thread.
            delay(3000)
            withContext(Dispatchers.Main) {
                view.close()
                DeleteAccountMessage.Idle
            }
        }
    }

}
