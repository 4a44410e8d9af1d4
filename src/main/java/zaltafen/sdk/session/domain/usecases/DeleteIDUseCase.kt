package zaltafen.sdk.session.domain.usecases

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import zaltafen.sdk.session.domain.repositories.SessionIDRepository
import zaltafen.sdk.session.domain.storages.StorageSessionInformation
import zaltafen.sdk.session.domain.utils.TimerManager

// Deletes and updates share this one thread, so each runs after the one called before it.
internal val sessionIDExecutor = Executors.newSingleThreadExecutor()

internal class DeleteIDUseCase(
    private val sessionIDRepository: SessionIDRepository,
    private val storageSessionInformation: StorageSessionInformation,
    private val timerManager: TimerManager
) {
    /**
     * This returns at once, and the work runs on sessionIDExecutor. A null or blank ID does
     * nothing. If terminateSession throws, storage and timer stay as they were.
     */
    internal operator fun invoke(sessionID: String?) {
        CompletableFuture.runAsync({
            if (sessionID.isNullOrBlank()) return@runAsync
            sessionIDRepository.terminateSession(sessionID)
            storageSessionInformation.clearSessionInformation()
            timerManager.cancelTimer()
        }, sessionIDExecutor)
    }
}
