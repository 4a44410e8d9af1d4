/*
 * Turns the misc entry "enable_new_billing" into Available or DisabledBySZ and re-evaluates it on
 * each misc update.
 */
package com.fensanix.mobile.support.features

import com.fensanix.mobile.model.repository.profile.ProfileRepository
import javax.inject.Inject

class NewBillingFeature @Inject constructor(
    profileRepository: ProfileRepository
) : Feature() {

    init {
        addSource(profileRepository.misc) {
            val value = it["enable_new_billing"] ?: "0"
            // This is a string comparison, not a numeric one: "1" enables, and "0" or a missing
            // key disables.
            val enabled = value > "0"
            updateState(
                if (enabled) {
                    FeatureState.Available
                } else {
                    FeatureState.DisabledBySZ
                }
            )
        }
    }
}
