/*
 * Holds the active license in a state flow seeded with the no-license value; updates replace it
 * and running collectors receive the new one.
 */
package com.fensanix.core.license.model

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class LicenseRepositoryImpl @Inject constructor(): LicenseRepository {

    private val license = MutableStateFlow(License.noLicense())
    override val currentLicense: Flow<License> get() = flow { license.collect { emit(it) } }
    override val planId: String get() = license.value.planId

    /**
     * Setting a license equal to the current one does not re-emit to collectors.
     */
    override fun updateCurrentLicense(license: License) {
        this.license.update { license }
    }

}
