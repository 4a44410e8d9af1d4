/*
 * Backs a profile edit screen: four editable text fields are compared against the cached profile,
 * and the result is folded into one ScreenState that the UI observes. Each change to a field or to
 * the profile re-runs checkCanSave, which decides whether saving is possible and clears any shown
 * error. save() validates locally, sends only the changed fields through the settings repository,
 * then writes them into the local profile or maps server errors to the error codes below. Avatar
 * upload and removal run as separate request chains that use avatarProgress, and they block saving
 * while they run.
 */
package com.fensanix.mobile.ui.profile.edit

import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.repository.SettingsRepository
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.media.MediaRepository
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.resource.ResourceHandler
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class ProfileEditViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val mediaRepository: MediaRepository,
    private val storage: SharedStorage,
    private val authRepository: AuthRepository,
    private val agentRepository: AgentRepository
) :
    ViewModel() {
    /**
     * Null profiles and blank URLs both become "", so observers always receive a non-null string.
     */
    val avatar = profileRepository.profile.map { it?.avatarUrl?.takeIf(String::isNotBlank) ?: "" }
    /**
     * These start as "" and are filled once in init from the cached profile; the UI writes into
     * them directly.
     */
    val name = MutableLiveData("")
    val post = MutableLiveData("")
    val phone = MutableLiveData("")
    val email = MutableLiveData("")

    /**
     * The initial ScreenState() is built before the sources are attached. MediatorLiveData only
     * listens to its sources while screenState has an active observer, so checkCanSave first runs
     * when the screen starts observing.
     */
    private val _screenState = MediatorLiveData(ScreenState()).apply {
        addSource(profileRepository.profile)     { checkCanSave() }
        addSource(name)     { checkCanSave() }
        addSource(post)     { checkCanSave() }
        addSource(phone)    { checkCanSave() }
        addSource(email)    { checkCanSave() }
        // The agent is looked up once, with the agentId known at construction. This source can
        // only turn emailVerified to true, never to false. The next checkCanSave replaces it with
        // profile.emailVerified.
        addSource(agentRepository.getAgent(authRepository.agentId)) {
            if (it != null)
                value = value?.copy(emailVerified = value!!.emailVerified || it.emailVerified)
        }
    }

    /**
     * This runs after the properties above. If no profile is cached yet, the fields stay "" and
     * are not filled later.
     */
    init {
        val profile = profileRepository.profile.value

        profile?.also {
            name.value = it.displayName
            post.value = it.title.orEmpty()
            phone.value = it.agentPhone.orEmpty()
            email.value = it.email.orEmpty()
        }
    }

    val screenState: LiveData<ScreenState>
        get() = _screenState

    /**
     * This is also true when no state has been emitted yet, because null != true.
     */
    val isNotActivated: Boolean
        get() = screenState.value?.emailVerified != true

    val isNotOwner: Boolean
        get() = screenState.value?.isOwner != true

    /**
     * Pass false to keep an errorCode that the caller has just written. If there is no profile,
     * only the error reset happens, and canSave and the other flags keep their old values.
     */
    private fun checkCanSave(resetErrorCode: Boolean = true) {
        if (resetErrorCode) _screenState.value = _screenState.value?.copy(errorCode = ERROR_NO_ERROR)

        val profile = profileRepository.profile.value ?: return

        // Nullable profile fields are normalised with orEmpty, so a null title and an empty post
        // count as unchanged. displayName is compared as it is.
        val onChange = profile.displayName != name.value
                || profile.title.orEmpty() != post.value
                || profile.agentPhone.orEmpty() != phone.value
                || profile.email.orEmpty() != email.value

        // canEditEmail, emailVerified and isOwner are copied from the profile on every check, not
        // only when something was edited.
        _screenState.value = _screenState.value?.copy(
            canSave = onChange,
            canEditEmail = profile.isAdmin,
            emailVerified = profile.emailVerified,
            isOwner = profile.isOwner
        )
    }

    /**
     * Local validation errors are shown without sending any request. Otherwise the request is made
     * even if the map ends up empty.
     */
    fun save() {
        val errorCode = checkCorrection()
        if (errorCode != ERROR_NO_ERROR) {
            _screenState.value = _screenState.value?.copy(errorCode = errorCode)
            return
        }

        // This throws IllegalStateException if the profile is missing, unlike checkCanSave, which
        // just returns.
        val profile = profileRepository.profile.value ?: error("Value is null for ${profileRepository.profile::class.java.simpleName}")

        // Only changed fields go into the map, and each one logs its announcement before the
        // request, whatever the request's outcome. For example, if only the phone changed, the map
        // is {"agent_phone" to new value} and one PROFILE_CHANGE_PHONE is sent.
        val map = mutableMapOf<String, String>()
        if (addToMap(map, "display_name", name.value ?: error("Value is null for ${name::class.java.simpleName}"), profile.displayName))
            Herald.announce(Announcement.PROFILE_CHANGE_NAME.numValue1(1))

        if (addToMap(map, "title", post.value ?: error("Value is null for ${post::class.java.simpleName}"), profile.title.orEmpty()))
            Herald.announce(Announcement.PROFILE_CHANGE_TITLE.numValue1(1))

        if (addToMap(map, "agent_phone", phone.value ?: error("Value is null for ${phone::class.java.simpleName}"), profile.agentPhone.orEmpty()))
            Herald.announce(Announcement.PROFILE_CHANGE_PHONE.numValue1(1))

        if (addToMap(map, "email", email.value ?: error("Value is null for ${email::class.java.simpleName}"), profile.email.orEmpty()))
            Herald.announce(Announcement.PROFILE_CHANGE_EMAIL.numValue1(1))

        // Each call attaches a new source to the mediator, and none is ever removed. The handlers
        // run only while screenState is observed.
        _screenState.addSource(settingsRepository.setSettings(map)) {
            ResourceHandler.of(it)
                .progress { inProgress ->
                    if (inProgress)
                        // Only the start of progress is written here. The result and error
                        // handlers set inProgress back to false.
                        _screenState.value = _screenState.value?.copy(inProgress = inProgress)
                }
                .result {
                    _screenState.value = _screenState.value?.copy(inProgress = false)
                    // The local profile is patched with the same map that was sent. That profile
                    // change re-triggers checkCanSave, which then sees no difference and so sets
                    // canSave to false.
                    profileRepository.updateInfo(map)
                }
                .errorList { errors ->
                    Timber.e("Errors: $errors")
                    // Server errors are checked in a fixed order. With
                    // {"email":"invalid_value","agent_phone":"invalid_value"} the result is
                    // ERROR_EMAIL_INVALID, and any unmatched key gives ERROR_OTHER.
                    if (errors["email"] == "not_unique")
                        _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_EMAIL_NOT_UNIQUE)
                    else if (errors["email"] == "invalid_value")
                        _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_EMAIL_INVALID)
                    else if (errors["display_name"] == "is_required")
                        _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_NAME_EMPTY)
                    else if (errors["agent_phone"] == "invalid_value")
                        _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_PHONE_INVALID)
                    else
                        _screenState.value = _screenState.value?.copy(inProgress = false, errorCode = ERROR_OTHER)
                }
                .errorThrowable {
                    Timber.e(it)
                    // IOExceptions are reported as ERROR_NETWORK, and every other throwable as
                    // ERROR_OTHER.
                    _screenState.value = if (it is IOException)
                        _screenState.value?.copy(
                            inProgress = false,
                            errorCode = ERROR_NETWORK
                        )
                    else
                        _screenState.value?.copy(
                            inProgress = false,
                            errorCode = ERROR_OTHER
                        )
                }
                .handle()
        }
    }

    /**
     * Returns whether the value differs from the old one and was stored. An equal value leaves the
     * map untouched.
     */
    private fun addToMap(map: MutableMap<String, String>, key: String, value: String, old: String?): Boolean {
        if (old != value) {
            map[key] = value
            return true
        }
        return false
    }

    /**
     * The name is checked before the email, so a blank name with a bad email yields
     * ERROR_NAME_EMPTY. Post and phone are not checked locally; phone errors come only from the
     * server.
     */
    private fun checkCorrection(): Int {
        var errorCode = checkNameCorrection()
        if (errorCode != ERROR_NO_ERROR)
            return errorCode

        errorCode = checkEmailCorrection()
        if (errorCode != ERROR_NO_ERROR)
            return errorCode

        return ERROR_NO_ERROR
    }

    private fun checkNameCorrection(): Int {
        return if (name.value.orEmpty().isBlank())
            ERROR_NAME_EMPTY
        else ERROR_NO_ERROR
    }

    /**
     * Blankness is tested first, so "   " gives ERROR_EMAIL_EMPTY rather than ERROR_EMAIL_INVALID.
     * The pattern check uses Android's Patterns.EMAIL_ADDRESS.
     */
    private fun checkEmailCorrection(): Int {
        return if (email.value.orEmpty().isBlank())
            ERROR_EMAIL_EMPTY
        else if (!Patterns.EMAIL_ADDRESS.matcher(email.value.orEmpty()).matches())
            ERROR_EMAIL_INVALID
        else ERROR_NO_ERROR
    }

    /**
     * While the request runs, canSave is forced to false. checkCanSave restores it afterwards on
     * both success and failure.
     */
    fun removeAvatar() {
        _screenState.addSource(settingsRepository.removeAvatar()) {
            ResourceHandler.of(it)
                .progress { inProgress ->
                    if (inProgress)
                        _screenState.value = _screenState.value?.copy(
                            avatarProgress = inProgress,
                            canSave = false
                        )
                }
                .result {
                    _screenState.value = _screenState.value?.copy(avatarProgress = false)
                    profileRepository.removeAvatar()
                    // False keeps any errorCode already in the state instead of clearing it.
                    checkCanSave(false)

                    // On success numValue2 is 0; every avatar error path here and below sends 1.
                    Herald.announce(Announcement.PROFILE_CHANGE_USERPIC.numValue1(1).numValue2(0))
                }
                .errorList { errors ->
                    Timber.e("Errors: $errors")
                    _screenState.value = _screenState.value?.copy(
                        avatarProgress = false,
                        errorCode = ERROR_OTHER
                    )
                    // Without false, this call would immediately erase the ERROR_OTHER written
                    // just above.
                    checkCanSave(false)

                    Herald.announce(Announcement.PROFILE_CHANGE_USERPIC.numValue1(1).numValue2(1))
                }
                .errorThrowable {
                    Timber.e(it)
                    _screenState.value = if (it is IOException)
                        _screenState.value?.copy(
                            avatarProgress = false,
                            errorCode = ERROR_NETWORK
                        )
                    else
                        _screenState.value?.copy(
                            avatarProgress = false,
                            errorCode = ERROR_OTHER
                        )
                    checkCanSave(false)
                    Herald.announce(Announcement.PROFILE_CHANGE_USERPIC.numValue1(1).numValue2(1))
                }
                .handle()
        }
    }

    /**
     * This works in two steps: the media upload returns a key and a URL. The key is stored in the
     * local profile, and the URL is then saved through the settings call in saveAvatar.
     */
    fun uploadAvatar(uri: Uri) {
        _screenState.addSource(mediaRepository.uploadAvatar(uri)) {
            ResourceHandler.of(it)
                .progress { inProgress ->
                    if (inProgress)
                        _screenState.value = _screenState.value?.copy(
                            avatarProgress = inProgress,
                            canSave = false
                        )
                }
                .result { (key, url) ->
                    profileRepository.updateAvatar(key)
                    // avatarProgress is deliberately left true here, because saveAvatar's own
                    // handlers clear it when the second request ends.
                    saveAvatar(url)
                }
                .errorList { errors ->
                    Timber.e("Errors: $errors")
                    // A failed upload sends no announcement, unlike failures in removeAvatar and
                    // saveAvatar.
                    _screenState.value = _screenState.value?.copy(
                        avatarProgress = false,
                        errorCode = ERROR_OTHER
                    )
                    checkCanSave(false)
                }
                .errorThrowable {
                    Timber.e(it)
                    _screenState.value = if (it is IOException)
                        _screenState.value?.copy(
                            avatarProgress = false,
                            errorCode = ERROR_NETWORK
                        )
                    else
                        _screenState.value?.copy(
                            avatarProgress = false,
                            errorCode = ERROR_OTHER
                        )
                    checkCanSave(false)
                }
                .handle()
        }
    }

    /**
     * This handles the second step of uploadAvatar. On success the local profile is not patched
     * here, because updateAvatar already ran with the key.
     */
    private fun saveAvatar(url: String) {
        _screenState.addSource(settingsRepository.setSettings(mapOf("avatar_url" to url))) {
            ResourceHandler.of(it)
                .progress { inProgress ->
                    if (inProgress)
                        _screenState.value = _screenState.value?.copy(
                            avatarProgress = inProgress,
                            canSave = false
                        )
                }
                .result {
                    // Clearing avatarProgress here ends the progress that uploadAvatar started.
                    _screenState.value = _screenState.value?.copy(avatarProgress = false)
                    checkCanSave(false)

                    Herald.announce(Announcement.PROFILE_CHANGE_USERPIC.numValue1(1).numValue2(0))
                }
                .errorList { errors ->
                    Timber.e("Errors: $errors")
                    // The local profile already holds the new avatar key at this point, even
                    // though saving the URL failed.
                    _screenState.value = _screenState.value?.copy(
                        avatarProgress = false,
                        errorCode = ERROR_OTHER
                    )
                    checkCanSave(false)

                    Herald.announce(Announcement.PROFILE_CHANGE_USERPIC.numValue1(1).numValue2(1))
                }
                .errorThrowable {
                    Timber.e(it)
                    _screenState.value = if (it is IOException)
                        _screenState.value?.copy(
                            avatarProgress = false,
                            errorCode = ERROR_NETWORK
                        )
                    else
                        _screenState.value?.copy(
                            avatarProgress = false,
                            errorCode = ERROR_OTHER
                        )
                    checkCanSave(false)
                    Herald.announce(Announcement.PROFILE_CHANGE_USERPIC.numValue1(1).numValue2(1))
                }
                .handle()
        }
    }

    /**
     * This reads a flag from shared storage. Nothing in this class ever sets it back to false.
     */
    fun notAskAgainPermissions(): Boolean = storage.dontAskPermissionsForVideoCall
    fun setPermissionsAsked() { storage.dontAskPermissionsForVideoCall = true }

    /**
     * These are the values carried in ScreenState.errorCode, and the UI distinguishes them by
     * number.
     */
    companion object {
        const val ERROR_NO_ERROR = 0
        const val ERROR_NAME_EMPTY = 1
        const val ERROR_EMAIL_EMPTY = 2
        const val ERROR_EMAIL_INVALID = 3
        const val ERROR_EMAIL_NOT_UNIQUE = 4
        const val ERROR_NETWORK = 5
        const val ERROR_OTHER = 6
        const val ERROR_PHONE_INVALID = 7
    }

    /**
     * The defaults give errorCode 0 (ERROR_NO_ERROR) and emailVerified true, so isNotActivated
     * reads false until a profile or agent supplies real values.
     */
    data class ScreenState(
        val avatarProgress: Boolean = false,
        val inProgress: Boolean = false,
        val canSave: Boolean = false,
        val errorCode: Int = 0,
        val canEditEmail: Boolean = false,
        val emailVerified: Boolean = true,
        val isOwner: Boolean = false
    )
}
