/*
 * Wraps the argument-free action from activate account to profile editing as NavDirections; the
 * private constructor leaves only the companion factory.
 */
package com.fensanix.mobile.ui.profile.activate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fensanix.mobile.R

class ActivateAccountFragmentDirections private constructor() {
  companion object {
    fun actionActivateAccountToProfileEdit(): NavDirections =
        ActionOnlyNavDirections(R.id.action_activateAccount_to_profileEdit)
  }
}
