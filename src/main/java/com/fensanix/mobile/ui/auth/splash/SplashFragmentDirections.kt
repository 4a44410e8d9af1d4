/*
 * Provides typed navigation directions for the two splash actions, each an argument-free
 * ActionOnlyNavDirections; the private constructor leaves only the companion functions.
 */
package com.fensanix.mobile.ui.auth.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fensanix.mobile.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashToOptions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splash_to_options)

    fun actionSplashToSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_splash_to_signIn)
  }
}
