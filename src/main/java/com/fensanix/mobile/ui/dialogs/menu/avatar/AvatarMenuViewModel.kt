/*
 * Builds the avatar menu's option list from two inputs: whether the device has a camera, set by
 * the dialog, and whether the repository's profile has a non-blank avatar URL. Both feed one
 * MenuState, which is mapped to option items 3, 4 and 5.
 */
package com.fensanix.mobile.ui.dialogs.menu.avatar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.agent.ApiAgent
import com.fensanix.mobile.model.repository.profile.ProfileRepository
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.option.OptionItem
import javax.inject.Inject

class AvatarMenuViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : ViewModel() {
    data class MenuState(
        val hasCamera: Boolean = true,
        val hasAvatar: Boolean = false
    )

    private val _hasCamera = MutableLiveData(false)
    /**
     * The delegate is built over _hasCamera, so assignments from the dialog reach the menu state
     * through that source.
     */
    private val hasCameraDelegate = LiveDataDelegate(_hasCamera, false)
    var hasCamera by hasCameraDelegate

    /**
     * The MenuState default of hasCamera = true is replaced by _hasCamera's value once the
     * mediator is observed and the source emits.
     */
    private val _menuState = MediatorLiveData<MenuState>().apply {
        value = MenuState()

        addSource(_hasCamera) { hasCamera ->
            value = value?.copy(hasCamera = hasCamera)
        }
        // A null agent or a blank URL both give hasAvatar = false.
        addSource(profile) { agent ->
            value = value?.copy(hasAvatar = !agent?.avatarUrl.isNullOrBlank())
        }
    }

    // Option 3 needs a camera, option 5 needs an existing avatar
    private val _options: LiveData<List<DialogItem>> = _menuState.map { state ->
        ArrayList<DialogItem>().apply {
            // With camera and no avatar the list is [3, 4]; with no camera and an avatar it is [4,
            // 5].
            if (state.hasCamera) {
                add(OptionItem.create(3))
            }
            add(OptionItem.create(4))
            if (state.hasAvatar) {
                add(OptionItem.create(5))
            }
        }
    }

    /**
     * Read through the repository on each access, with no value stored here.
     */
    private val profile: LiveData<ApiAgent?>
        get() = profileRepository.profile

    fun getOptions(): LiveData<List<DialogItem>> {
        return _options
    }
}
