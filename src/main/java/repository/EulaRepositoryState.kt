/*
 * Holds the repository cache as either an empty Initial state or a Loaded list with its fetch time
 * in epoch milliseconds.
 */
package repository

import repository.model.EulaModule
import repository.model.EulaModuleType

internal sealed interface EulaRepositoryState {

    fun getModules(): List<EulaModule>

    fun check(type: EulaModuleType): Boolean

    object Initial : EulaRepositoryState {

        override fun getModules(): List<EulaModule> = emptyList()

        override fun check(type: EulaModuleType): Boolean = false
    }

    data class Loaded(
        private val modules: List<EulaModule>,
        val updatedAt: Long
    ) : EulaRepositoryState {

        override fun getModules(): List<EulaModule> = modules

        /**
         * True when any module has the type, so duplicate entries do no harm.
         */
        override fun check(type: EulaModuleType): Boolean = modules.any { module -> module.type == type }
    }
}

/**
 * Stamps the list with the current time, which starts the cache window.
 */
internal fun List<EulaModule>.toLoadedState(): EulaRepositoryState.Loaded = EulaRepositoryState.Loaded(
    this,
    System.currentTimeMillis()
)
