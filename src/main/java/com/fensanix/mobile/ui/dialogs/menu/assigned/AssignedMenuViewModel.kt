/*
 * Holds a fixed list of three option items, with ids 7, 6 and 8 in that order. AssignedMenuDialog
 * displays them, and its click handler dispatches on the same ids.
 */
package com.fensanix.mobile.ui.dialogs.menu.assigned

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fensanix.mobile.ui.dialogs.items.DialogItem
import com.fensanix.mobile.ui.dialogs.items.option.OptionItem
import javax.inject.Inject

class AssignedMenuViewModel @Inject constructor() : ViewModel() {

    private val _options: LiveData<List<DialogItem>> = MutableLiveData<List<DialogItem>>().apply {

        value = mutableListOf<DialogItem>().apply {

            add(OptionItem.create(7))
            add(OptionItem.create(6))
            add(OptionItem.create(8))
        }
    }

    val options: LiveData<List<DialogItem>>
        get() = _options
}
