/*
 * Per-row state for a menu option. Assigning item writes it into itemLiveData through
 * LiveDataDelegate, with MenuOption.empty() as the default. The four mapped LiveData each expose
 * one resource id of the current option to the observers of the view holder.
 */
package com.fensanix.mobile.ui.chat.agent.items.menu.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class MenuOptionItemViewModel @Inject constructor() {

    private val itemLiveData: MutableLiveData<MenuOption> = MutableLiveData()

    var item: MenuOption by LiveDataDelegate(itemLiveData, MenuOption.empty())

    // The title resource doubles as the option id.
    fun getId(): Int = item.titleResId

    /**
     * Each mapped stream is derived from itemLiveData, so it changes whenever a new option is
     * written to item.
     */
    val icon: LiveData<Int> = itemLiveData.map { it.iconResId }

    val title: LiveData<Int> = itemLiveData.map { it.titleResId }

    val titleColor: LiveData<Int> = itemLiveData.map { it.titleColorResId }

    val iconColor: LiveData<Int> = itemLiveData.map { it.iconColorResId }
}
