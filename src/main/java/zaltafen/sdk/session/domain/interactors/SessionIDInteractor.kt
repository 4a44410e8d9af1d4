/*
 * Gates session ID tracking behind a SharedPreferences flag and keeps one current ID in memory.
 * startSession and stopSession queue deletes and updates through DeleteIDUseCase and
 * UpdateIDUseCase, which run in call order on one shared thread. The stored SessionInformation and
 * TimerManager drive refreshes. heatSession schedules the timer from the stored expiry. The
 * timer's finish listener refreshes whichever ID is current when it fires.
 */
package zaltafen.sdk.session.domain.interactors

import android.content.SharedPreferences
import zaltafen.sdk.session.domain.storages.StorageSessionInformation
import zaltafen.sdk.session.domain.usecases.DeleteIDUseCase
import zaltafen.sdk.session.domain.usecases.UpdateIDUseCase
import zaltafen.sdk.session.domain.utils.TimerManager
import zaltafen.sdk.session.handler.SessionSessionIDValidator
import zaltafen.sdk.session.utils.SessionIDAnswers

internal class SessionIDInteractor(
    private val updateIDUseCase: UpdateIDUseCase,
    private val deleteIDUseCase: DeleteIDUseCase,
    private val sharedPreferences: SharedPreferences,
    private val timerManager: TimerManager,
    private val storageSessionInformation: StorageSessionInformation
) {

    /**
     * Empty until startSession accepts an ID or heatSession adopts the stored one.
     */
    private var currentSessionID = ""
    /**
     * Read from SharedPreferences on every access, so a change to the flag takes effect on the
     * next call; a missing key counts as off.
     */
    private val featureIsOn
        get() = sharedPreferences.getBoolean(CACHE_SESSION_ID_APP_ENABLED_KEY, false)

    /**
     * The finish listener is registered first, so it is in place before heatSession can recreate a
     * timer.
     */
    init {
        setOnFinishListener()
        heatSession()
    }

    internal fun startSession(sessionID: String): SessionIDAnswers {
        if (!featureIsOn) {
            return SessionIDAnswers.FeatureIsDisabledNow
        }
        val (isOk, answer) = validate(sessionID)

        // The old ID is deleted whenever the new one differs, even if the new one fails
        // validation. Example: with current A, starting a valid B queues a delete of A, then an
        // update of B, on the same thread, so B's stored data and timer come after A's clearing.
        // On the first call currentSessionID is blank, and DeleteIDUseCase ignores it.
        if (sessionID != currentSessionID) {
            deleteIDUseCase(currentSessionID)
        }
        if (isOk) {
            currentSessionID = sessionID
            updateIDUseCase(sessionID)
        }
        return answer
    }

    internal fun stopSession(): SessionIDAnswers {
        if (!featureIsOn) {
            return SessionIDAnswers.FeatureIsDisabledNow
        }
        // Deletes the stored ID rather than currentSessionID, which keeps its value.
        storageSessionInformation.getSessionInformation {
            deleteIDUseCase(it?.id)
        }
        return SessionIDAnswers.Stopped
    }

    private fun updateSession(sessionID: String) {
        if (!featureIsOn) {
            return
        }
        updateIDUseCase(sessionID)
    }

    // Restarts the timer for the stored session, or refreshes it at once if it has already expired.
    internal fun heatSession() {
        storageSessionInformation.getSessionInformation { sessionInformation ->
            val sessionId = sessionInformation?.id ?: return@getSessionInformation
            if (sessionId.isBlank()) return@getSessionInformation
            if (currentSessionID == "") currentSessionID = sessionId
            if (currentSessionID != sessionId) {
                return@getSessionInformation
            }
            // Example: an expiry 10,000 ms ahead restarts the timer for 10,000 ms; an expiry now
            // or in the past (time not above minimalTime, 0) refreshes at once.
            var time = sessionInformation.expiresTime - System.currentTimeMillis()
            if (time > minimalTime) {
                timerManager.recreateTimer(time)
            } else {
                updateSession(sessionId)
            }
        }

    }

    internal fun stopHeatingSession() {
        timerManager.cancelTimer()
    }

    private fun setOnFinishListener() {
        val id = simpleName
        // Keyed by simpleName; the lambda reads currentSessionID when the timer fires, not when it
        // is registered.
        timerManager.setOnFinishListener(id) {
            updateSession(currentSessionID)
        }
    }

    private fun validate(sessionID: String): Pair<Boolean, SessionIDAnswers> =
        SessionSessionIDValidator.validate(sessionID)

    companion object {
        private const val simpleName = "SessionIDInteractor"
        private const val CACHE_SESSION_ID_APP_ENABLED_KEY = "sber_id_session_id_app_enabled_key"
        private const val minimalTime = 0
    }
}
