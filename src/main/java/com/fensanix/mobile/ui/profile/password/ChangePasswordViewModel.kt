/*
 * Drives a change-password screen: three editable text LiveData feed a MediatorLiveData that holds
 * one immutable ScreenState, and every edit clears the error. Edits to the current and new
 * password also recompute canSave. save() first runs local checks, then asks the repository to
 * check the new password, and only when that succeeds sends the change request. Each request's
 * LiveData is added as a source of the same mediator. Its progress, server error keys or
 * exceptions become the inProgress, errorCode and isChanged fields, and the change request reports
 * its outcome through Herald.
 */
package com.fensanix.mobile.ui.profile.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.network.resource.ResourceHandler
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class ChangePasswordViewModel @Inject constructor(private val settingsRepository: SettingsRepository) : ViewModel() {

    /**
     * Every update goes through copy, so fields not named in a change keep their values;
     * showConfirmation starts true, so the confirmation must match unless it is turned off.
     */
    data class ScreenState(
            val inProgress: Boolean = false,
            val showConfirmation: Boolean = true,
            val canSave: Boolean = false,
            val errorCode: Int = ERROR_NO_ERROR,
            val isChanged: Boolean = false
    )

    companion object {
        /**
         * errorCode holds one of these values and 0 means no error; a later error replaces an
         * earlier one rather than combining with it.
         */
        const val ERROR_NO_ERROR = 0
        const val ERROR_WRONG_PASSWORD = 1
        const val ERROR_NETWORK = 2
        const val ERROR_PASSWORDS_NO_MATCH = 3
        const val ERROR_NEW_PASSWORD_WEAK = 4
        const val ERROR_OTHER = 5
        const val ERROR_NEW_PASSWORD_EMPTY = 6
        const val ERROR_NEW_PASSWORD_EQUALS = 7
        const val ERROR_NO_DIGITS = 8
        const val ERROR_NO_UPPERCASE_LETTERS = 9
        const val ERROR_NO_LOWERCASE_LETTERS = 10
        const val ERROR_NO_SPECIAL_CHARS = 11
        const val ERROR_REPEATED_PASSWORD = 12
    }

    private val _screenState = MediatorLiveData<ScreenState>()
    val screenState: LiveData<ScreenState>
        get() = _screenState

    val currentPassword = MutableLiveData("")
    val newPassword = MutableLiveData("")
    val confirmPassword = MutableLiveData("")

    /**
     * The initial value is set before adding sources so the copy calls in the callbacks find a
     * non-null state; the callbacks run only while screenState has an active observer.
     */
    init {
        _screenState.apply {
            value = ScreenState()
            addSource(currentPassword) { checkCanSave(); clearError() }
            addSource(newPassword) { checkCanSave(); clearError() }
            // Confirmation edits only clear the error, because canSave does not depend on the
            // confirmation field.
            addSource(confirmPassword) { clearError() }
        }
    }

    fun setShowConfirmation(state: Boolean) {
        _screenState.value = _screenState.value?.copy(showConfirmation = state)
    }

    /**
     * Because && binds looser than the elvis operator, this is (current non-blank) && (new length
     * > 7); for example "abcdefg" (7 chars) gives false and "abcdefgh" (8) gives true.
     */
    private fun checkCanSave() {
        val result = currentPassword.value?.isNotBlank() ?: false &&
                (newPassword.value ?: "").length > 7
        _screenState.value = _screenState.value?.copy(canSave = result)
    }

    fun save() {
        val invalid = checkInvalid()
        if (invalid) return
        checkPassword()
    }

    /**
     * Returns true and sets exactly one error code when a local rule fails, checking in this
     * order: empty new password, new equals current, confirmation mismatch; a null state also
     * returns true without any change.
     */
    private fun checkInvalid(): Boolean {
        val state = _screenState.value ?: return true

        val password = newPassword.value
                ?: throw IllegalStateException("Value is null for ${newPassword.javaClass.simpleName}")
        if (password.isBlank()) {
            _screenState.value = state.copy(errorCode = ERROR_NEW_PASSWORD_EMPTY)
            return true
        }
        if ((currentPassword.value
                        ?: throw IllegalStateException("Value is null for ${currentPassword.javaClass.simpleName}")) == password) {
            _screenState.value = state.copy(errorCode = ERROR_NEW_PASSWORD_EQUALS)
            return true
        }
        val confirmation = confirmPassword.value
                ?: throw IllegalStateException("Value is null for ${confirmPassword.javaClass.simpleName}")
        // The mismatch check is skipped when the confirmation field is hidden.
        if (state.showConfirmation && password != confirmation) {
            _screenState.value = state.copy(errorCode = ERROR_PASSWORDS_NO_MATCH)
            return true
        }
        return false
    }

    // Validates the new password on the server before requesting the change.
    private fun checkPassword() {
        val password = newPassword.value
                ?: throw IllegalStateException("Value is null for ${newPassword.javaClass.simpleName}")
        val checkRequest = settingsRepository.checkPassword(password)
        // Progress only ever sets inProgress to true; the error branches reset it to false, while
        // success moves on to changePassword, so it stays true through the second request.
        _screenState.addSource(checkRequest) { resource ->
            ResourceHandler.of(resource)
                .progress { busy -> if (busy) { _screenState.value = _screenState.value?.copy(inProgress = busy) } }
                .result { changePassword() }
                .errorList { errors ->
                    Timber.e("Errors: $errors")
                    _screenState.value = _screenState.value?.copy(
                            inProgress = false,
                            errorCode = if (errors.isNotEmpty()) errors.keys.map {
                                when (it) {
                                    "no_digits" -> ERROR_NO_DIGITS
                                    "no_uppercase_letters" -> ERROR_NO_UPPERCASE_LETTERS
                                    "no_lowercase_letters" -> ERROR_NO_LOWERCASE_LETTERS
                                    "no_special_chars" -> ERROR_NO_SPECIAL_CHARS
                                    "was_already_used" -> ERROR_REPEATED_PASSWORD
                                    else -> ERROR_OTHER
                                }
                            }[0] else ERROR_OTHER
                    )
                }
                .errorThrowable { t ->
                    Timber.e(t)
                    // An IOException is reported as a network error; any other throwable is
                    // reported as ERROR_OTHER.
                    _screenState.value = if (t is IOException) {
                        _screenState.value?.copy(inProgress = false, errorCode = ERROR_NETWORK)
                    } else {
                        _screenState.value?.copy(inProgress = false, errorCode = ERROR_OTHER)
                    }
                }
                .handle()
        }
    }

    /**
     * Reads the field values at the moment the check succeeds, so edits made while the check was
     * running are what gets sent.
     */
    private fun changePassword() {
        val cur = currentPassword.value
                ?: throw IllegalStateException("Value is null for ${currentPassword.javaClass.simpleName}")
        val new = newPassword.value
                ?: throw IllegalStateException("Value is null for ${newPassword.javaClass.simpleName}")
        val changeRequest = settingsRepository.changePassword(cur, new)
        _screenState.addSource(changeRequest) { resource ->
            ResourceHandler.of(resource)
                    .progress { busy -> if (busy) { _screenState.value = _screenState.value?.copy(inProgress = busy) } }
                    .result {
                        _screenState.value = _screenState.value?.copy(isChanged = true)
                        // Success is announced with numValue2 0; the generic-error and throwable
                        // branches below announce numValue2 1, and the weak-password and
                        // access-denied branches announce nothing.
                        Herald.announce(Announcement.PROFILE_CHANGE_PASSWORD.numValue1(1).numValue2(0))
                    }
                    .errorList { errors ->
                        Timber.e("Errors: $errors")
                        // A weak_password value under new_password is checked before any
                        // access_denied key, so a response with both reports
                        // ERROR_NEW_PASSWORD_WEAK.
                        when {
                            errors["new_password"] == "weak_password" -> {
                                _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_NEW_PASSWORD_WEAK)
                            }
                            errors["access_denied"] != null -> {
                                _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_WRONG_PASSWORD)
                            }
                            else -> {
                                _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_OTHER)
                                Herald.announce(Announcement.PROFILE_CHANGE_PASSWORD.numValue1(1).numValue2(1))
                            }
                        }
                    }
                    .errorThrowable { t ->
                        Timber.e(t)
                        _screenState.value = if (t is IOException) {
                            _screenState.value?.copy(inProgress = false, errorCode = ERROR_NETWORK)
                        } else {
                            _screenState.value?.copy(inProgress = false, errorCode = ERROR_OTHER)
                        }
                        Herald.announce(Announcement.PROFILE_CHANGE_PASSWORD.numValue1(1).numValue2(1))
                    }
                    .handle()
        }
    }

    /**
     * Runs on every field edit, so an error shown after save disappears as soon as the user types.
     */
    private fun clearError() {
        _screenState.value = _screenState.value?.copy(errorCode = ERROR_NO_ERROR)
    }
}
