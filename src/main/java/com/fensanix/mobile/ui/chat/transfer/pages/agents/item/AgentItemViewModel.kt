/*
 * Holds one agent row's data as LiveData and derives the values its layout shows.
 */
package com.fensanix.mobile.ui.chat.transfer.pages.agents.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.mobile.support.resources.TextResource
import javax.inject.Inject

class AgentItemViewModel @Inject constructor() {
    private val _data = MutableLiveData<AgentItemData>()
    val data: LiveData<AgentItemData> = _data

    /**
     * A missing agent or avatar becomes an empty string, so the layout never gets null.
     */
    val avatar: LiveData<String> = _data.map { data -> data?.agent?.avatar ?: "" }

    /**
     * For example, a description of "  " is blank, so the row's description view is hidden rather
     * than shown empty.
     */
    val description: LiveData<TextResource> = _data
            .map { data -> data?.agent?.description ?: "" }
            .map {
                if (it.isBlank()) {
                    TextResource.gone()
                } else {
                    TextResource.fromString(it)
                }
            }

    /**
     * setValue must run on the main thread.
     */
    fun setData(data: AgentItemData) = _data.setValue(data)

    fun getId(): Long = _data.value?.agent?.id ?: 0
}
