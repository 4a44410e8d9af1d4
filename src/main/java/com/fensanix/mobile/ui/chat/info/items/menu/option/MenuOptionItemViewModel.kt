/*
 * Keeps one option's data in itemLiveData through LiveDataDelegate. The icon, title and colour
 * LiveData are derived from itemLiveData by map.
 */
package com.fensanix.mobile.ui.chat.info.items.menu.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class MenuOptionItemViewModel @Inject constructor(
) {
    private val itemLiveData = MutableLiveData<MenuOption>()

    /**
     * The click id is the title resource id, so two options with the same title would report the
     * same id.
     */
    fun getId() = item.titleResId

    var item: MenuOption by LiveDataDelegate(itemLiveData, MenuOption.empty())

    val icon: LiveData<Int> = itemLiveData.map { it.iconResId }
    val title: LiveData<Int> = itemLiveData.map { it.titleResId }
    val titleColor: LiveData<Int> = itemLiveData.map { it.titleColorResId }
    val iconColor: LiveData<Int> = itemLiveData.map { it.iconColorResId }

}
