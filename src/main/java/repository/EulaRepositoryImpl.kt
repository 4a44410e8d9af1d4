/*
 * Caches the agreement modules reported for the configured site and answers type checks from
 * memory for fifteen minutes. check fetches from the server when nothing is cached or the cache is
 * stale; sign posts a signature and appends it to any cached list. Both run on the IO dispatcher
 * and turn failures into false.
 */
package repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import network.EulaRestApi
import network.RestApiGlobalParams
import network.model.EulaModulesResponse
import network.model.SignEulaResponse

import repository.model.EulaModule
import repository.model.EulaModuleType

internal class EulaRepositoryImpl @Inject constructor(
    private val api: EulaRestApi,
    private val params: RestApiGlobalParams
): EulaRepository {

    companion object {

        /**
         * Cache lifetime in milliseconds: 1000 * 60 * 15 = 900000, which is fifteen minutes.
         */
        private const val CACHE_TIMEOUT: Int = 1000 * 60 * 15
    }

    /**
     * Starts as Initial and is replaced after each successful fetch, and after each successful
     * sign while Loaded.
     */
    private var state: EulaRepositoryState = EulaRepositoryState.Initial

    override fun getModules(): List<EulaModule> = state.getModules()

    override suspend fun check(type: EulaModuleType): Boolean {
        return withContext(Dispatchers.IO) {
            when(state) {
                EulaRepositoryState.Initial -> checkForInitialState(type)
                is EulaRepositoryState.Loaded -> {
                    val loaded: EulaRepositoryState.Loaded = state as EulaRepositoryState.Loaded

                    checkForLoadedState(type, loaded.updatedAt)
                }
            }
        }
    }

    private suspend fun checkForInitialState(
        type: EulaModuleType
    ): Boolean {
        // Any exception from the call is captured, so a failure returns false and leaves state
        // unchanged.
        val response: Result<EulaModulesResponse> = runCatching {
            api.getModules(params.siteId)
        }

        return if (response.isSuccess)
            response
                .getOrThrow()
                .modules
                .map { module -> EulaModule(type = EulaModuleType.mapFrom(module.module ?: ""), agentId = module.agentId ?: 0L) }
                .toLoadedState()
                .also { newState -> state = newState }
                .check(type)
        else
            false
    }

    private suspend fun checkForLoadedState(
        type: EulaModuleType,
        updatedAt: Long
    ): Boolean {
        // Example: a fetch 600000 ms ago is under 900000, so the cache answers; a fetch 1200000 ms
        // ago triggers a refetch.
        return if (System.currentTimeMillis() - updatedAt < CACHE_TIMEOUT)
            state.check(type)
        else
            checkForInitialState(type)
    }

    override suspend fun sign(type: EulaModuleType): Boolean {
        return withContext(Dispatchers.IO) {
            val response: Result<SignEulaResponse> = runCatching {
                api.signEula(
                    siteId = params.siteId,
                    module = type.value,
                    agentId = params.agentId,
                    pageUrl = "https://openai.com/policies/privacy-policy"
                )
            }

            if (response.isSuccess) {
                val loaded: EulaRepositoryState.Loaded? = state as? EulaRepositoryState.Loaded

                // When nothing is cached, the signature is not recorded, so the next check fetches
                // from the server; copy keeps the old updatedAt.
                if (loaded != null) state = loaded.copy(
                    modules = state.getModules() + EulaModule(type, params.agentId)
                )

                true
            }
            else false
        }
    }
}
