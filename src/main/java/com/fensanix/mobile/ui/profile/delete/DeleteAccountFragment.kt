/*
 * Shows the account deletion screen and turns user input into view model calls: a picked reason,
 * the typed code and the two button taps become setReason, setCode, sendCode and deleteAccount.
 * Each state from the view model comes back through renderState. renderState switches the form
 * between networking, success, code-not-yet-sent and code-entry layouts, in that order of
 * priority. The warning and the email hint are built as spanned text so part of each is bolded or
 * colored. close finishes the whole hosting activity, not just this fragment.
 */
package com.fensanix.mobile.ui.profile.delete

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.FragmentDeleteAccountBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment

class DeleteAccountFragment :
    GeneralFragment<DeleteAccountViewModel>(
        R.layout.fragment_delete_account,
        DeleteAccountViewModel::class.java
    ),
    DeleteAccountView {
    /**
     * CreateMethod.BIND binds to the view the fragment already has instead of inflating a new one.
     */
    private val binding: FragmentDeleteAccountBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.view = this
        binding.viewModel = viewModel
        // Giving the binding a lifecycle owner lets layout expressions that read lifecycle-aware
        // data from view or viewModel refresh on their own.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            com.fensanix.agentapp.app.R.drawable.ic_action_back
        )
        // getDrawable can return null, so the default navigation icon stays when the resource is
        // missing.
        if (drawable != null) {
            // SRC_ATOP paints back_color over the icon's opaque pixels only, keeping its shape.
            drawable.setColorFilter(
                ContextCompat
                    .getColor(requireContext(), R.color.back_color),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.toolbar.navigationIcon = drawable
        }
        binding.warningText.text = makeWarningText()

        // Titles are what the user sees and values are what the view model receives, so both
        // arrays must list reasons in the same order.
        val reasonsTitles = resources.getStringArray(R.array.delete_account_reasons_titles)
        val reasonsValues = resources.getStringArray(R.array.delete_account_reasons_values)
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.delete_account_reason_item,
            reasonsTitles
        )
        binding.reason.setAdapter(adapter)
        // ArrayAdapter reports an item's position as its id, so picking the third title sends
        // reasonsValues[2].
        binding.reason.setOnItemClickListener { _, _, _, id ->
            val reason = reasonsValues[id.toInt()]
            viewModel.setReason(reason)
        }

        binding.code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text is sent on every change; the reducer enables deletion
                // only while it is non-empty.
                viewModel.setCode(s.toString())
            }
        })

        binding.sendCode.setOnClickListener {
            viewModel.sendCode()
        }
        binding.deleteAccount.setOnClickListener {
            viewModel.deleteAccount()
        }

        observeInView(viewModel.state) { state ->
            renderState(state)
        }
    }

    /**
     * Only the first warningCaption.length characters are bolded, so the format string must place
     * the caption at the very start of the warning.
     */
    private fun makeWarningText(): CharSequence {
        val warningCaption = getString(R.string.Account_Delete_Warning_Caption)
        val warning = getString(R.string.Account_Delete_Warning_Text, warningCaption)
        val spannableString = SpannableString(warning)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            warningCaption.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun renderState(state: DeleteAccountState) {
        // Animates every visibility and size change made below inside binding.form over 150 ms.
        TransitionManager.beginDelayedTransition(
            binding.form,
            AutoTransition().setDuration(150)
        )
        // Branch order sets priority: if isNetworking and needToSend are both true, only the
        // progress layout is shown.
        when {
            state.isNetworking -> {
                // INVISIBLE keeps the send button's space in the layout while GONE collapses the
                // delete button.
                binding.sendCode.visibility = View.INVISIBLE
                binding.deleteAccount.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                binding.reason.isEnabled = false
                // Errors and helper text are left as the last render set them while a request
                // runs.
                binding.codeHint.isEnabled = false
            }
            state.isSuccess -> {
                binding.warningCard.visibility = View.INVISIBLE
                binding.description.visibility = View.INVISIBLE
                binding.reasonHint.visibility = View.INVISIBLE
                binding.codeHint.visibility = View.INVISIBLE
                binding.sendCode.visibility = View.INVISIBLE
                binding.deleteAccount.visibility = View.GONE
                binding.success.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
            }
            state.needToSend -> {
                binding.sendCode.visibility = View.VISIBLE
                binding.deleteAccount.visibility = View.GONE
                binding.progress.visibility = View.GONE
                binding.reason.isEnabled = true
                binding.codeHint.isEnabled = false
                // Clears the email hint so it does not show before a code has been sent.
                binding.codeHint.helperText = ""
            }
            else -> {
                binding.sendCode.visibility = View.INVISIBLE
                binding.deleteAccount.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.reason.isEnabled = true
                binding.codeHint.isEnabled = true
                // deleteIsAllowed is true only once some code has been typed.
                binding.deleteAccount.isEnabled = state.deleteIsAllowed
                // No error shows the email hint, a missing reason marks the reason field, and
                // Network or Unknown errors mark the code field; each branch clears the other
                // field's error.
                if (state.error == null) {
                    binding.reasonHint.error = null
                    binding.codeHint.error = null
                    binding.codeHint.helperText = highlightEmail(
                        getString(R.string.Account_Delete_Hint_Email, state.email), state.email)
                } else if (state.error is DeleteAccountError.ReasonNotSelected) {
                    binding.codeHint.error = null
                    binding.reasonHint.error =
                        getString(R.string.Account_Delete_Error_ReasonNotSelected)
                } else {
                    binding.reasonHint.error = null
                    binding.codeHint.error =
                        if (state.error is DeleteAccountError.Network) {
                            getString(R.string.Account_Delete_Error_Network)
                        } else {
                            getString(R.string.Account_Delete_Error_Unknown)
                        }
                }
            }
        }
    }

    /**
     * Colors the first occurrence of coloredText in message; the formatted hint must contain the
     * email verbatim, since indexOf returns -1 otherwise. If the email starts at index 13 and is
     * 10 characters long, the span covers 13 up to 23.
     */
    private fun highlightEmail(message: String, coloredText: String): CharSequence {
        val textToSpan = SpannableString(message)
        val startIndex = message.indexOf(coloredText)
        val mediumEmphasisColor = ContextCompat.getColor(requireContext(), R.color.text_link_button)
        textToSpan.setSpan(
            ForegroundColorSpan(mediumEmphasisColor),
            startIndex,
            startIndex + coloredText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return textToSpan
    }

    /**
     * Ends the hosting activity, so every screen in it closes with this fragment.
     */
    override fun close() {
        requireActivity().finish()
    }
}
