/*
 * Builds the attach menu's option list from a camera flag. hasCamera is delegated to
 * LiveDataDelegate over _hasCamera, a MediatorLiveData folds _hasCamera into MenuState, and
 * options maps each MenuState to a fresh list of option items.
 */
package com.fensanix.mobile.ui.dialogs.menu.attach

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.option.OptionItem
import javax.inject.Inject

class AttachMenuViewModel @Inject constructor() : ViewModel() {

    data class MenuState(
        val hasCamera: Boolean = true
    )

    private val _hasCamera = MutableLiveData<Boolean>(false)
    var hasCamera: Boolean by LiveDataDelegate(_hasCamera, false)

    private val _menuState: LiveData<MenuState> = MediatorLiveData<MenuState>().apply {

        value = MenuState()

        /**
         * The initial MenuState() is set first, so value is not null here and the copy takes
         * effect. Once the mediator is observed, the starting false from _hasCamera replaces the
         * default true.
         */
        addSource(_hasCamera) { hasCamera ->
            value = value?.copy(hasCamera = hasCamera)
        }
    }

    private val _options: LiveData<List<DialogItem>> = _menuState.map { state ->

        mutableListOf<DialogItem>().apply {

            // Option 3 is added only for a true flag, so the list is 3, 4, 9 or just 4, 9.
            if (state.hasCamera) {
                add(OptionItem.create(3))
            }

            add(OptionItem.create(4))
            add(OptionItem.create(9))
        }
    }

    val options: LiveData<List<DialogItem>>
        get() = _options
}
