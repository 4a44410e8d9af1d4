/*
 * Builds argument-free navigation directions for the sign-in screen's actions: to recover, back to
 * options and to mfa, each one wrapping its action id.
 */
package com.fensanix.mobile.ui.auth.signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class SignInFragmentDirections private constructor() {
  companion object {
    fun actionSignInToRecover(): NavDirections = ActionOnlyNavDirections(R.id.action_signIn_to_recover)

    fun actionSignInToOptions(): NavDirections = ActionOnlyNavDirections(R.id.action_signIn_to_options)

    fun actionSignInToMfa(): NavDirections = ActionOnlyNavDirections(R.id.action_signIn_to_mfa)
  }
}
