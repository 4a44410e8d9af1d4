/*
 * Registration screen that fades in after a delay and fades out when it is popped; its back button
 * hands control to the activity's back handling.
 */
package com.fensanix.mobile.ui.auth.registration

import android.os.Bundle
import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.transition.Fade
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentRegistrationBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.general.GeneralFragment

class RegistrationFragment : GeneralFragment<RegistrationViewModel>(R.layout.fragment_registration, RegistrationViewModel::class.java) {

    private val binding by viewBinding<FragmentRegistrationBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The 150 ms delay equals the options screen's MOVE_DURATION - OVERLAP_DURATION (250 -
        // 100), so this fade starts at the same point in the move.
        enterTransition = Fade().apply {
            startDelay = 150L
            duration = 250L
            interpolator = FastOutLinearInInterpolator()
        }

        returnTransition = Fade().apply {
            duration = 250
            interpolator = FastOutLinearInInterpolator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backBtn.setOnClickListener {
            // If the fragment is no longer attached, activity is null and the click does nothing.
            activity?.onBackPressed()
        }
    }
}
