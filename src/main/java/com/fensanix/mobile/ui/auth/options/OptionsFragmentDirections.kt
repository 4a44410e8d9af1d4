/*
 * Builds argument-free navigation directions for the options screen's two actions, each one just
 * wrapping its action id in ActionOnlyNavDirections.
 */
package com.fensanix.mobile.ui.auth.options

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class OptionsFragmentDirections private constructor() {
  companion object {
    fun actionOptionsToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_options_to_signIn)

    fun actionOptionsToRegistration(): NavDirections = ActionOnlyNavDirections(R.id.action_options_to_registration)
  }
}
