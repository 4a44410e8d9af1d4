/*
 * Exposes the repository's current-license flow unchanged to the debug license row, keeping no
 * state of its own.
 */
package com.fensanix.mobile.ui.main.menu.adapter.items.debug.license

import com.fensanix.core.license.model.License
import com.fensanix.core.license.model.LicenseRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LicenseItemViewModel @Inject constructor(licenseRepository: LicenseRepository) {
    val license: Flow<License> = licenseRepository.currentLicense
}
