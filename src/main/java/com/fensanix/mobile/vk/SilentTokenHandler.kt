/*
 * Serves VK's silent-token exchange by sending the user's uuid and silent token to registered
 * receivers and waiting for the auth repository to report a VK access token. With no receivers it
 * fails at once. Otherwise it clears the stored token, posts each receiver call to the UI
 * scheduler, then blocks the calling thread while a coroutine on the default dispatcher polls the
 * repository until its state leaves Unknown. A Success becomes a success result, and any other
 * state becomes the same error as having no receivers.
 */
package com.fensanix.mobile.vk

import android.content.Context

import async.Schedulers

import com.fensanix.mobile.R
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.auth.VkAccessToken
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.silentauth.SilentAuthInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield

class SilentTokenHandler(
    private val appContext: Context,
    private val schedulers: Schedulers,
    private val authRepository: AuthRepository,
) : VkSilentTokenExchanger {
    /**
     * Receivers are called in subscription order; a receiver added twice is called twice, and
     * unsubscribe removes one entry at a time.
     */
    private val subscribers = mutableListOf<SilentTokenReceiver>()

    fun subscribe(listener: SilentTokenReceiver) {
        subscribers.add(listener)
    }

    fun unsubscribe(listener: SilentTokenReceiver) {
        subscribers.remove(listener)
    }

    @Throws(InterruptedException::class)
    override fun exchangeSilentToken(
        user: SilentAuthInfo,
        modifiedUser: VkFastLoginModifiedUser?,
        source: SilentAuthSource,
    ): VkSilentTokenExchanger.Result {
        // Subscribers are notified through the UI scheduler, so they may run after this method has
        // returned. A previous attempt's token is dropped first, so only this attempt's answer is read.
        if (subscribers.isEmpty()) {
            // Without receivers nothing can produce a token, so the repository is left untouched.
            val message = appContext.getString(R.string.Auth_Vk_Common_Error)
            return VkSilentTokenExchanger.Result.Error(IllegalAccessError(message), message, true)
        }
        authRepository.clearVkAccessToken()
        subscribers.forEach { delivery ->
            schedulers.ui.execute { delivery.onSilentTokenReceived(user.uuid, user.token) }
        }
        // runBlocking holds the caller's thread until the polling coroutine returns.
        return runBlocking { async(Dispatchers.Default) {
            // Polls the repository until the VK token state is known
            var vkToken: VkAccessToken = VkAccessToken.Unknown
            // The loop has no timeout; yield lets other coroutines use the thread between reads.
            while (vkToken is VkAccessToken.Unknown) {
                yield()
                vkToken = authRepository.vkAccessToken
            }
            vkToken
        }.await() }.let { vkToken ->
             if (vkToken is VkAccessToken.Success) {
                // The result pairs the new access token with the user's distinctId from the silent
                // auth info.
                VkSilentTokenExchanger.Result.Success(vkToken.token, user.distinctId)
            } else {
                 val message = appContext.getString(R.string.Auth_Vk_Common_Error)
                 VkSilentTokenExchanger.Result.Error(IllegalAccessError(message), message, true)
            }
        }
    }
}
