/*
 * Shows the splash screen while SplashViewModel loads the last signed-in account, then moves on.
 * Each resume restarts a 500 ms timer that calls fire(), and a pause cancels it. Once the observed
 * state is ready, the fragment goes to sign-in if an account is known and to the options screen
 * otherwise, carrying the logo over as a shared element.
 */
package com.fensanix.mobile.ui.auth.splash

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentSplashBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralFragment

class SplashFragment : GeneralFragment<SplashViewModel>(R.layout.fragment_splash, SplashViewModel::class.java) {

    companion object {
        const val TIMEOUT = 500L
    }

    private val binding by viewBinding<FragmentSplashBinding>()

    /**
     * The view model is scoped to the activity, so its state, including ready, outlives this
     * fragment's view.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    private val handler = Handler()
    private val timeoutCallback = Runnable { viewModel.fire() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.ready) {
                // If fire() runs before the repository emits, lastAccount is still null and
                // options is chosen; a later emission then fails the destination check in switchTo
                // and is ignored.
                if (state.lastAccount == null) {
                    switchTo(R.id.action_splash_to_options)
                } else {
                    switchTo(R.id.action_splash_to_signIn)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps repeated resumes from queueing two timers.
        handler.removeCallbacks(timeoutCallback)
        handler.postDelayed(timeoutCallback, TIMEOUT)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(timeoutCallback)
    }

    // Navigates only while the splash screen is still the current destination
    private fun switchTo(directionId: Int) {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.splash) {
            navController.navigate(
                directionId, null, null, FragmentNavigatorExtras(
                    binding.logoView to getString(R.string.logoTransitionName)
                )
            )
        }
    }

}
