/*
 * Holds one option row's data and derives the icon, title and type values from it for the layout.
 */
package com.fensanix.mobile.ui.dialogs.items.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.ui.dialogs.items.DialogItemData
import javax.inject.Inject

class OptionItemViewModel @Inject constructor() {
    val optionData = MutableLiveData<DialogItemData>()
    val icon: LiveData<Int> = optionData.map { it?.iconResId ?: 0 }
    val title: LiveData<Int> = optionData.map { it?.titleResId ?: 0 }
    val type: LiveData<Int> = optionData.map { it?.type ?: 0 }

    fun getOptionId(): Int {
        // Returns -1 while no data is set, a value no option constant uses.
        return optionData.value?.id ?: -1
    }
}
