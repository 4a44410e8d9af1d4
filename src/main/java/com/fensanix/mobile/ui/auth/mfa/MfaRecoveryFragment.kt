/*
 * Shows the MFA recovery-code screen and follows the same binding, observing and state-rendering
 * path as the MFA screen with the same view model type. It submits with checkCode(true), and its
 * clickable text leads to support or back to mfa. Its back handling clears the view model but not
 * the MFA flag. Navigation only acts while mfaRecovery is the current destination, and the view
 * model is cleared before each move.
 */
package com.fensanix.mobile.ui.auth.mfa

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.fensanix.agentapp.app.databinding.FragmentMfaRecoveryBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.hideSoftKeyboard
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.auth.signin.NavigationSpan
import com.fensanix.mobile.ui.auth.signin.SignInState
import com.fensanix.mobile.ui.auth.signin.SignInViewModel
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.main.MainActivity

class MfaRecoveryFragment :
    GeneralFragment<SignInViewModel>(R.layout.fragment_mfa_recovery, SignInViewModel::class.java) {

    /**
     * Returns the activity as ViewModel store owner, as MfaFragment does, so both screens get the
     * view model from the same owner.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()
    private lateinit var binding: FragmentMfaRecoveryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Active only while this fragment is started; the destination guard ignores presses once
        // navigation has moved off mfaRecovery.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().run {
                if (currentDestination?.id == R.id.mfaRecovery) {
                    viewModel.clear()
                    navigateUp()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMfaRecoveryBinding.inflate(inflater, container, false)
        binding.run {
            view = this@MfaRecoveryFragment
            viewModel = this@MfaRecoveryFragment.viewModel
            // Bindings follow the view lifecycle, not the fragment's, and stop when the view is
            // destroyed.
            lifecycleOwner = this@MfaRecoveryFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.support.setString(R.string.Auth_Mfa_Recovery_Support, ::onSupportClick)

        observeInView(viewModel.observableState) { renderState(it) }
    }

    private fun TextView.setString(@StringRes string: Int, handler: (String) -> Unit) {
        val context = requireContext()
        val s = viewModel.parseSpannable(
            context.getString(string),
            ContextCompat.getColor(context, R.color.green)
        )
        // Each NavigationSpan across the text is given the handler that receives its id.
        s.getSpans(0, s.length, NavigationSpan::class.java).forEach {
            it.clickHandler = handler
        }
        text = s
        // Needed for taps on the spans to reach their handlers.
        movementMethod = LinkMovementMethod()
    }

    private fun renderState(state: SignInState) {
        // Success takes priority over inProgress; a successful check clears the task and starts
        // MainActivity.
        if (state.success) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            activity?.finish()
        } else if (state.inProgress) {
            hideSoftKeyboard()
        } else {
            // Set for any state that is neither success nor in progress.
            binding.codeLayout.error = state.error.asString(resources)
        }
    }

    fun accept() {
        viewModel.checkCode(true)
    }

    fun back() {
        // The back callback registered in onCreate then clears the view model again before
        // navigating up.
        viewModel.clear()
        activity?.onBackPressed()
    }

    private fun onSupportClick(id: String) {
        // Id "0" leads to support and "1" back to the code entry screen; other ids do nothing.
        when (id) {
            "0" -> navigateTo(R.id.action_mfaRecovery_to_support)
            "1" -> navigateTo(R.id.action_mfaRecovery_to_mfa)
        }
    }

    private fun navigateTo(id: Int) {
        findNavController().run {
            // Skips navigation when already off mfaRecovery, since navigating an action the
            // current destination lacks would throw.
            if (currentDestination?.id == R.id.mfaRecovery) {
                viewModel.clear()
                navigate(id)
            }
        }
    }
}
