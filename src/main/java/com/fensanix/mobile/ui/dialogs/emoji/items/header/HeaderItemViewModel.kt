/*
 * Turns the category that the header holder sets into a title string for the layout.
 */
package com.fensanix.mobile.ui.dialogs.emoji.items.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.mobile.model.pojo.emoji.EmojisCategory
import javax.inject.Inject

class HeaderItemViewModel @Inject constructor() {

    val category = MutableLiveData<EmojisCategory>()

    /**
     * Starts empty and skips null categories, so setting null keeps the last name instead of
     * clearing it.
     */
    private val _title = MediatorLiveData<String>().apply {
        value = ""
        addSource(category) { category ->
            category ?: return@addSource
            value = category.name
        }
    }

    /**
     * Exposed read-only, so only the category source can change the title.
     */
    val title: LiveData<String>
        get() = _title

}
