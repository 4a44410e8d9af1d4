/*
 * Keeps the AI assistant flag for the current site, fetching it from the settings API on first use
 * and then serving it from an in-memory state. Both methods run on the IO dispatcher and replace
 * the same state, so a successful enableAiAssistant call changes what later checks return without
 * a new fetch.
 */
package repository

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.AiSettingsRestApi
import network.RestApiGlobalParams
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    private val aiApi: AiSettingsRestApi,
    private val params: RestApiGlobalParams
) : SettingsRepository {
    private var state = SettingsRepositoryState()

    override suspend fun checkIfAiAssistantEnabled(): Boolean = withContext(Dispatchers.IO) {
        // A cached answer is reused; otherwise the settings are fetched once and cached
        when (val aiAssistantEnabled = state.aiAssistantEnabled) {
            is Enable.Requested -> aiAssistantEnabled.enabled
            else -> {
                // A thrown error or missing settings counts as disabled, and that false is cached
                // as well, so later checks return it without calling the API again.
                val enabled = runCatching {
                    aiApi.getAiModuleSettings(params.siteId).aiModuleSettings?.enabled ?: false
                }.getOrElse { false }
                state = state.copy(aiAssistantEnabled = Enable.Requested(enabled))
                enabled
            }
        }
    }

    override suspend fun enableAiAssistant(enabled: Boolean): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            // The API takes 1 for on and 0 for off; the state changes only if this call returns
            // without throwing.
            aiApi.setAiAssistantEnabled(params.siteId, if (enabled) 1 else 0)
        }.onSuccess {
            state = state.copy(aiAssistantEnabled = Enable.Requested(enabled))
            return@withContext true
        }.onFailure {
            Log.e("===", "error", it)
        }
        false
    }
}
