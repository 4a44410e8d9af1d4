/*
 * Refreshes a session ID with the server on the shared sessionIDExecutor and returns at once. A
 * success response stores the new absolute expiry and restarts the timer, while an error response
 * is handled by its status code. Any exception thrown while handling, including the shared
 * not-found exception for code 204, reaches the exceptionally handler, which logs it, so the
 * caller never sees the failure.
 */
package zaltafen.sdk.session.domain.usecases

import android.util.Log
import java.util.concurrent.CompletableFuture
import zaltafen.sdk.global.network.NetworkResponse
import zaltafen.sdk.global.utils.exceptions.ZaltaFenServerException
import zaltafen.sdk.session.domain.models.SessionInformation
import zaltafen.sdk.session.domain.models.responses.SessionIDResponse
import zaltafen.sdk.session.domain.repositories.SessionIDRepository
import zaltafen.sdk.session.domain.storages.StorageSessionInformation
import zaltafen.sdk.session.domain.utils.TimerManager
import zaltafen.sdk.session.domain.utils.extensions.addMinutes
import zaltafen.sdk.session.domain.utils.extensions.overrideTime

internal class UpdateIDUseCase(
    private val sessionIDRepository: SessionIDRepository,
    private val storageSessionInformation: StorageSessionInformation,
    private val timerManager: TimerManager
) {

    internal operator fun invoke(sessionID: String) {
        try {
            CompletableFuture.runAsync({
                // Runs after any delete or update queued earlier on the same single thread.
                when (val response = sessionIDRepository.updateIDInformation(sessionID)) {
                    is NetworkResponse.Success -> handleOnSuccess(response, sessionID)
                    is NetworkResponse.Error -> handleOnError(response)
                }
            }, sessionIDExecutor).exceptionally { error ->
                Log.e(className, "caused error - $error")
                // Returning null completes the future normally once the error is logged.
                null
            }
        } catch (error: Error) {
            Log.e(className, "caused error - $error")
        }
    }

    private fun handleOnError(response: NetworkResponse.Error) {
        Log.e(className, response.errorMessage)
        // Codes other than 204, 400 and 500 are only logged.
        when (response.code) {
            204 -> throw notFoundException
            400 -> storageSessionInformation.clearSessionInformation()
            500 -> {
                // With no stored session nothing happens; otherwise the adjusted information is
                // stored, and the timer restarts for the time left until its new expiresTime.
                storageSessionInformation.getSessionInformation { sessionInformation ->
                    sessionInformation
                        ?.overrideTime()
                        ?.addMinutes(600000L)?.let {
                            storageSessionInformation.setSessionInformation(it)
                            timerManager.recreateTimer(it.expiresTime - System.currentTimeMillis())
                        }
                }
            }
        }
    }

    private fun handleOnSuccess(response: NetworkResponse.Success<SessionIDResponse>, sessionID: String) {
        val code = response.code
        if (code == 204) {
            throw notFoundException
        }
        val sessionExpiresIn = response.body.sessionExpiresIn
        val currentSystemTime = System.currentTimeMillis()
        // Example: sessionExpiresIn 300000 at time T stores expiresTime T + 300000 and runs the
        // timer for 300000 ms; heatSession later works out the time left from that absolute value.
        val expiresTime = currentSystemTime + sessionExpiresIn
        storageSessionInformation.setSessionInformation(
            SessionInformation(
                id = sessionID,
                expiresTime = expiresTime
            )
        )
        timerManager.recreateTimer(sessionExpiresIn)
    }

    companion object {
        private const val className = "UpdateIDUseCase"
        private const val notFoundErrorText = "Session ID was not found or was deleted"
        /**
         * One instance, created with the companion object, is thrown for every 204.
         */
        private val notFoundException = ZaltaFenServerException(204, notFoundErrorText)
    }
}
