/*
 * Shows the screen offering sign-in or registration and animates its arrival and departure.
 * onCreate sets up the transitions once per fragment instance, and onViewCreated wires the two
 * buttons. Sign-in navigates inside the nav graph and carries the logo as a shared element.
 * Registration leaves the graph: it records an analytics announcement, then starts a separate
 * activity. The companion's timing constants make the fades overlap the shared-element move.
 */
package com.fensanix.mobile.ui.auth.options

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.transition.Fade
import androidx.transition.TransitionInflater
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.agentapp.app.databinding.FragmentOptionsBinding
import com.fensanix.agentapp.app.registration.RegistrationActivity
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralFragment

class OptionsFragment : GeneralFragment<OptionsViewModel>(R.layout.fragment_options, OptionsViewModel::class.java) {

    /**
     * Timings are in milliseconds. A delayed fade starts at MOVE_DURATION - OVERLAP_DURATION,
     * which with these values is 250 - 100 = 150 ms into the 250 ms move, so it overlaps the
     * move's last 100 ms.
     */
    companion object {
        const val FADE_DURATION = 250L
        const val MOVE_DURATION = 250L
        const val OVERLAP_DURATION = 100L
    }

    private val binding by viewBinding<FragmentOptionsBinding>()

    /**
     * Hands the hosting activity, not this fragment, to the base class as the ViewModel store
     * owner.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move).setDuration(MOVE_DURATION).apply {
                interpolator = FastOutSlowInInterpolator()
            }
        enterTransition = Fade().apply {
            startDelay = MOVE_DURATION - OVERLAP_DURATION
            duration = FADE_DURATION
            interpolator = FastOutLinearInInterpolator()
        }
        exitTransition = Fade().apply {
            duration = FADE_DURATION
            interpolator = FastOutLinearInInterpolator()
        }
        reenterTransition = Fade().apply {
            startDelay = MOVE_DURATION - OVERLAP_DURATION
            duration = FADE_DURATION
            interpolator = FastOutLinearInInterpolator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.signInBtn.setOnClickListener {
            findNavController().run {
                // Guard against double taps once navigation has already started
                if (currentDestination?.id == R.id.options) {
                    // The logo view is paired with the logoTransitionName string so the sign-in
                    // destination can animate it as the shared element, using the move transition
                    // set up in onCreate.
                    navigate(
                        R.id.action_options_to_signIn,
                        null,
                        null,
                        FragmentNavigatorExtras(
                            binding.logoView to getString(R.string.logoTransitionName)
                        )
                    )
                }

            }
        }
        binding.registrationBtn.setOnClickListener {
            Herald.announce(Announcement.REGISTER_INIT)
            startActivity(Intent(context, RegistrationActivity::class.java))
        }
    }
}
