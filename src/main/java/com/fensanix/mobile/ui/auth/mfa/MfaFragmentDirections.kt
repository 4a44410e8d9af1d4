/*
 * Builds argument-free NavDirections for the two actions leaving the MFA screen, to support and to
 * recovery, each holding only the action id.
 */
package com.fensanix.mobile.ui.auth.mfa

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class MfaFragmentDirections private constructor() {
    companion object {
        fun actionMfaToSupport(): NavDirections = ActionOnlyNavDirections(R.id.action_mfa_to_support)

        fun actionMfaToMfaRecovery(): NavDirections = ActionOnlyNavDirections(R.id.action_mfa_to_mfaRecovery)
    }
}
