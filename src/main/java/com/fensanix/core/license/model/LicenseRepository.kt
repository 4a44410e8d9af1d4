/*
 * Source of the active license, both as a stream and a snapshot.
 */
package com.fensanix.core.license.model

import kotlinx.coroutines.flow.Flow

interface LicenseRepository {

    val currentLicense: Flow<License>

    val planId: String

    fun updateCurrentLicense(license: License)

}
