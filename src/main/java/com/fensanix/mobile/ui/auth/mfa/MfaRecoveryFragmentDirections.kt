/*
 * Builds argument-free NavDirections for the two actions out of the recovery screen, to support
 * and back to mfa, each holding only the action id.
 */
package com.fensanix.mobile.ui.auth.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class MfaRecoveryFragmentDirections private constructor() {
    companion object {
        fun actionMfaRecoveryToSupport(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mfaRecovery_to_support)

        fun actionMfaRecoveryToMfa(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mfaRecovery_to_mfa)
    }
}
