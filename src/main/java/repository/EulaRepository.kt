/*
 * Lists known agreement modules and suspends to check or sign one by type.
 */
package repository

import repository.model.EulaModule
import repository.model.EulaModuleType

interface EulaRepository {

    fun getModules(): List<EulaModule>

    suspend fun check(type: EulaModuleType): Boolean

    suspend fun sign(type: EulaModuleType): Boolean
}
