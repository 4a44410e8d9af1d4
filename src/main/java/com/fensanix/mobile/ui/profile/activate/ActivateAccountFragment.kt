/*
 * Runs the account activation screen. It binds the layout to itself and its view model, and passes
 * typed code, activate taps and resend taps to the view model. renderState redraws the screen from
 * each ActivateAccountState it receives. The screen has three modes: network activity, success and
 * the idle form, checked in that order. A new code is requested each time the view is created, and
 * close() moves on to profile editing only from this destination.
 */
package com.fensanix.mobile.ui.profile.activate

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.color.MaterialColors
import com.fensanix.agentapp.app.databinding.FragmentActivateAccountBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment

class ActivateAccountFragment :
    GeneralFragment<ActivateAccountViewModel>(
        R.layout.fragment_activate_account,
        ActivateAccountViewModel::class.java
    ), ActivateAccountView {

    private val binding: FragmentActivateAccountBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are data binding variables, so layout expressions can reach this fragment and the
        // view model, and bound observable data updates under the view's lifecycle.
        binding.also {
            it.view = this
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }

        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.Account_Activate_Title)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Tints the back icon with back_color; if the drawable lookup returns null, the toolbar
        // keeps its default icon.
        ContextCompat.getDrawable(requireContext(), com.fensanix.agentapp.app.R.drawable.ic_action_back)?.let {
            it.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.back_color), PorterDuff.Mode.SRC_ATOP
            )
            toolbar.navigationIcon = it
        }

        observeInView(viewModel.state, ::renderState)

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke pushes the whole field text, so the code stored in state, and
                // whether activate is enabled, always match what is shown.
                viewModel.setCode(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })
        binding.activate.setOnClickListener {
            viewModel.activate()
        }

        // Runs on every view creation, so returning to a recreated view requests another code.
        viewModel.sendCode()
    }

    fun renderState(state: ActivateAccountState) {
        val transition = AutoTransition().apply {
            duration = 150
        }
        // Must come before the visibility changes: the transition records the current layout, then
        // animates the changes made after it over 150 ms.
        TransitionManager.beginDelayedTransition(binding.form, transition)
        // Networking wins even if isSuccess is also set.
        if (state.isNetworking) {
            binding.progress.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the controls' space, so the form does not collapse
            // while the progress indicator shows.
            binding.controls.visibility = View.INVISIBLE
        } else if (state.isSuccess) {
            binding.progress.visibility = View.GONE
            binding.successed.visibility = View.VISIBLE
            binding.controls.visibility = View.INVISIBLE
        } else {
            // A wait below 1 allows a resend, so 0 shows the link. For any other value takeIf
            // gives null and run shows the wait text, so 5 gives the wait message with 5.
            state.timeToResend.takeIf { it < 1L }?.also {
                binding.resend.text = getString(R.string.Account_Activate_Resent_Allow)
                binding.resend.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_link_button))
                // Setting a listener makes the view clickable again, which undoes isClickable =
                // false from the wait branch.
                binding.resend.setOnClickListener { viewModel.sendCode() }
            } ?: run {
                binding.resend.text = getString(R.string.Account_Activate_Resent_Wait, state.timeToResend)
                // Removing the listener and clickability means taps during the countdown cannot
                // request another code.
                binding.resend.setOnClickListener(null)
                binding.resend.isClickable = false
                val color = MaterialColors.getColor(requireContext(), android.R.attr.textColorPrimary, Color.BLACK)
                binding.resend.setTextColor(color)
            }

            binding.progress.visibility = View.GONE
            binding.controls.visibility = View.VISIBLE
            binding.activate.isEnabled = state.activateIsAllowed
            // A network error gets its own message and any other error type gets the generic one.
            // With no error, the email description is shown instead.
            if (state.error != null) {
                binding.codeHint.error = when (state.error) {
                    is ActivateAccountError.Network -> getString(R.string.Account_Activate_Error_Network)
                    else -> getString(R.string.Account_Activate_Error_Unknown)
                }
            } else {
                binding.codeHint.error = null
                val text = highlightEmail(
                    getString(R.string.Account_Activate_Code_Description, state.email),
                    state.email
                )
                binding.codeHint.helperText = text
            }
        }
    }

    /**
     * Navigates only while activateAccount is the current destination, so a close arriving after
     * the screen has moved on does nothing.
     */
    override fun close() {
        val controller = findNavController()
        controller.currentDestination
            ?.takeIf { it.id == R.id.activateAccount }
            ?.let {
                controller.navigate(R.id.action_activateAccount_to_profileEdit)
            }
    }

    private fun highlightEmail(fullText: String, email: String): CharSequence {
        val spannableString = SpannableString(fullText)
        val startIndex = fullText.indexOf(email)
        val endIndex = startIndex + email.length
        val linkColor = ContextCompat.getColor(requireContext(), R.color.text_link_button)
        val colorSpan = ForegroundColorSpan(linkColor)
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
