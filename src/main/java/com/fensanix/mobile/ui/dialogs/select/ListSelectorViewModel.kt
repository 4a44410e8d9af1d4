/*
 * Holds the dialog's title and option rows as LiveData for the bound layout.
 */
package com.fensanix.mobile.ui.dialogs.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ListSelectorViewModel @Inject constructor() : ViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String>
        get() = _title

    private val _options = MutableLiveData<List<ListSelectorItem>>(listOf())
    val options: LiveData<List<ListSelectorItem>>
        get() = _options

    /**
     * Assigns value directly, so, as LiveData requires, calls must come from the main thread.
     */
    fun setTitle(value: String) {
        _title.value = value
    }

    /**
     * Every value equal to selectedValue is marked, so duplicates all show as selected; for
     * example, values [a, b, a] with a selected give selected, unselected, selected.
     */
    fun setOptions(selectedValue: String, values: Array<String>) {
        _options.value = values.map {
            ListSelectorItem(
                value = it,
                selected = it == selectedValue
            )
        }
    }
}
