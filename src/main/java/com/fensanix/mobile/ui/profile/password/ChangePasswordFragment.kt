/*
 * Runs the change-password screen. It binds the layout to itself and its view model, then redraws
 * the form every time the view model emits a screen state. Tapping the new-password end icon
 * switches masking on or off and tells the view model whether to show the confirmation field.
 * While the new-password field has focus, a snackbar offers a generated password. After a
 * successful change, a delayed back press closes the screen, and onDestroyView cancels it if the
 * view goes first.
 */
package com.fensanix.mobile.ui.profile.password

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.fensanix.agentapp.app.databinding.FragmentChangePasswordBinding
import com.fensanix.agentapp.app.registration.Secure
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.general.GeneralFragment

class ChangePasswordFragment : GeneralFragment<ChangePasswordViewModel>(
        R.layout.fragment_change_password, ChangePasswordViewModel::class.java) {

    /**
     * This is only assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Holds the snackbar shown while the new-password field has focus, so that losing focus can
     * dismiss it. It is null the rest of the time.
     */
    private var snackbar: Snackbar? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is one shared Runnable instance, so handler.removeCallbacks can match every post of it.
     */
    private val closeAfterSuccess = Runnable { requireActivity().onBackPressed() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentChangePasswordBinding.bind(view)
        binding.view = this
        binding.viewModel = viewModel
        // Using viewLifecycleOwner ties the layout's LiveData bindings to the view's lifecycle
        // rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.run {
            setTitle(R.string.Personal_ChangePassword_Action)
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            // If getDrawable returns null, the toolbar keeps its current navigation icon.
            ContextCompat.getDrawable(requireContext(), com.fensanix.agentapp.app.R.drawable.ic_action_back)?.let { backIcon ->
                backIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.back_color), PorterDuff.Mode.SRC_ATOP)
                navigationIcon = backIcon
            }
        }

        // Each emission redraws the whole form from the state alone, so the view holds no state of
        // its own between renders.
        observeInView(viewModel.screenState) { screenState ->
            renderState(screenState)
        }

        // When the field is masked, the mask is removed and confirmation is turned off. When it is
        // plain, the mask is restored and confirmation is turned on. As a result, renderState
        // shows the confirm field only while the password is masked.
        binding.newPasswordHint.setEndIconOnClickListener {
            // The cursor position is read before the transformation method is swapped and restored
            // afterwards, so the cursor stays where the user left it.
            val cursorPosition = binding.newPassword.selectionEnd
            if (binding.newPasswordHint.hasPasswordTransformation()) {
                binding.newPassword.transformationMethod = null
                viewModel.setShowConfirmation(false)
            } else {
                binding.newPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                viewModel.setShowConfirmation(true)
            }
            binding.newPassword.setSelection(cursorPosition)
        }

        // Gaining focus creates, shows and stores an indefinite snackbar. Losing focus dismisses
        // it and resets the field to null.
        binding.newPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            snackbar = if (hasFocus) {
                Snackbar.make(binding.form, R.string.PasswordChange_NewPassword_Snack, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.PasswordChange_NewPassword_Snack_Action) {
                            // If the field is still masked, the generated password is unmasked and
                            // confirmation is turned off, the same as tapping the end icon on a
                            // masked field.
                            binding.newPassword.setText(Secure().generatePassword())
                            if (binding.newPasswordHint.hasPasswordTransformation()) {
                                binding.newPassword.transformationMethod = null
                                viewModel.setShowConfirmation(false)
                            }
                        }
                        .also { it.show() }
            } else {
                snackbar?.dismiss()
                null
            }
        }
    }

    override fun onDestroyView() {
        // The view is already detached here, so its own removeCallbacks would miss the post.
        handler.removeCallbacks(closeAfterSuccess)
        super.onDestroyView()
    }

    private fun renderState(screenState: ChangePasswordViewModel.ScreenState) {
        // Animates every visibility change made later in this call over 150 ms.
        TransitionManager.beginDelayedTransition(binding.form, AutoTransition().apply { duration = 150 })
        // The branches are checked in order, so success wins. For example, a state with isChanged
        // and inProgress both true shows the success view, not the progress view.
        when {
            screenState.isChanged -> {
                binding.run {
                    progress.visibility = View.GONE
                    save.visibility = View.INVISIBLE
                    successed.visibility = View.VISIBLE
                    // A repeated isChanged render posts the runnable again. removeCallbacks in
                    // onDestroyView drops every pending copy.
                    handler.postDelayed(closeAfterSuccess, 1500)
                }
            }
            screenState.inProgress -> {
                binding.run {
                    progress.visibility = View.VISIBLE
                    save.visibility = View.INVISIBLE
                    currentPasswordHint.visibility = View.INVISIBLE
                    newPasswordHint.visibility = View.INVISIBLE
                    // When confirmation is off, the field is left alone, so a GONE confirm field
                    // stays GONE rather than taking up space as INVISIBLE.
                    if (screenState.showConfirmation) {
                        confirmPasswordHint.visibility = View.INVISIBLE
                    }
                    error.visibility = View.GONE
                }
            }
            else -> {
                binding.run {
                    progress.visibility = View.GONE
                    save.visibility = View.VISIBLE
                    currentPasswordHint.visibility = View.VISIBLE
                    newPasswordHint.visibility = View.VISIBLE
                    if (screenState.showConfirmation) {
                        confirmPasswordHint.visibility = View.VISIBLE
                    } else {
                        confirmPasswordHint.visibility = View.GONE
                    }
                    // Codes 1, 3, 4, 6 and 7 set an error on one input layout and move focus to
                    // it. Codes 2, 5 and 8–12 show their message in the shared error text. Only
                    // code 0 clears the field errors and hides that text, so other codes leave
                    // earlier field errors as they were. A code outside 0–12 changes no error
                    // views.
                    when (screenState.errorCode) {
                        0 -> { // NO ERRORS
                            currentPasswordHint.isErrorEnabled = false
                            newPasswordHint.isErrorEnabled = false
                            confirmPasswordHint.isErrorEnabled = false
                            error.visibility = View.GONE
                        }
                        1 -> { // WRONG CURRENT PASSWORD
                            currentPasswordHint.error = getString(R.string.PasswordChange_Failure_WrongCurrentPassword)
                            currentPasswordHint.requestFocus()
                        }
                        2 -> { // HTTP ERROR
                            error.setText(R.string.Me_Connection_HttpDeafultError)
                            error.visibility = View.VISIBLE
                        }
                        3 -> { // MISMATCH PASSWORDS
                            confirmPasswordHint.error = getString(R.string.PasswordChange_Failure_MismatchPasswords)
                            confirmPasswordHint.requestFocus()
                        }
                        4 -> { // WEAK PASSWORD
                            newPasswordHint.error = getString(R.string.PasswordChange_Failure_WeakPassword)
                            newPasswordHint.requestFocus()
                        }
                        5 -> { // UNKNOWN ERROR
                            error.setText(R.string.Common_UnknownError)
                            error.visibility = View.VISIBLE
                        }
                        6 -> { // PASSWORD TOO SHORT
                            newPasswordHint.error = getString(R.string.PasswordChange_Failure_TooShort)
                            newPasswordHint.requestFocus()
                        }
                        7 -> { // NEW EQUALS OLD
                            newPasswordHint.error = getString(R.string.PasswordChange_Failure_NewEqualsOld)
                            newPasswordHint.requestFocus()
                        }
                        8 -> { // NO DIGITS
                            error.setText(R.string.CheckPassword_NoDigits)
                            error.visibility = View.VISIBLE
                        }
                        9 -> { // NO UPPERCASE LETTERS
                            error.setText(R.string.CheckPassword_NoUppercase)
                            error.visibility = View.VISIBLE
                        }
                        10 -> { // NO LOWERCASE LETTERS
                            error.setText(R.string.CheckPassword_NoLowercase)
                            error.visibility = View.VISIBLE
                        }
                        11 -> { // NO SPECIAL CHARS
                            error.setText(R.string.CheckPassword_NoSpecialChars)
                            error.visibility = View.VISIBLE
                        }
                        12 -> { // REPEATED PASSWORD
                            error.setText(R.string.CheckPassword_RepeatedPassword)
                            error.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when the layout has no EditText, and true only when its EditText currently
     * masks the text with a PasswordTransformationMethod.
     */
    private fun TextInputLayout.hasPasswordTransformation() = editText?.transformationMethod is PasswordTransformationMethod
}
