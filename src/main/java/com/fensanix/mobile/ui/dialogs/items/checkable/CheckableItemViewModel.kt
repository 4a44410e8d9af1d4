/*
 * Holds one row's option data and checked flag as LiveData, derives the icon and title from the
 * data, and computes the toggled state.
 */
package com.fensanix.mobile.ui.dialogs.items.checkable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import javax.inject.Inject

class CheckableItemViewModel @Inject constructor() {

    val optionData = MutableLiveData<DialogItemData>()
    val checked = MutableLiveData(false)

    val icon = optionData.map { data -> data?.iconResId ?: -1 }
    val title = optionData.map { data -> data?.titleResId ?: -1 }

    fun getOptionId(): Int = optionData.value?.id ?: -1

    /**
     * A null checked value counts as true, so the result is then false.
     */
    fun inverseCheckedState(): Boolean = !(checked.value ?: true)
}
