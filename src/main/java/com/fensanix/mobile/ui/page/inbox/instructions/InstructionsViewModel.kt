/*
 * Merges the repository's sites and widgets streams into one State and derives the picker's list
 * items from it. selectedPublicId carries the chosen site back to the fragment. getHost supplies
 * the code host used in the shared instructions.
 */
package com.fensanix.mobile.ui.page.inbox.instructions

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.model.pojo.rmo.Widget
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItem
import javax.inject.Inject

/**
 * ViewModel выбора сайта для инструкции
 */
class InstructionsViewModel @Inject constructor(
    private val storage: SharedStorage,
    rmoRepository: RmoRepository
) : ViewModel() {

    data class State(
        val sites: List<Site> = emptyList(),
        val widgets: List<Widget> = emptyList(),
    )

    /**
     * Starts from an empty State, so each source's copy always has a value to update. Each source
     * replaces only its own field.
     */
    private val state = MediatorLiveData<State>().apply {
        value = State()
        addSource(rmoRepository.sites) { sites ->
            value = value?.copy(sites = sites)
        }
        addSource(rmoRepository.widgets) { widgets ->
            value = value?.copy(widgets = widgets)
        }
    }

    /**
     * Keeps only sites whose widget has no jointType. For example, widgets 5 (jointType null) and
     * 7 (jointType set), with sites on widgets 5, 7 and 9, yield a single item for widget 5.
     */
    val items = state.map { state ->
        val widgetIds = state.widgets
            .filter { it.widgetInfo.jointType == null }
            .map { it.widgetInfo.widgetId }
        // The site's widgetId is converted to Long so that it matches the type of
        // widgetInfo.widgetId.
        state.sites
            .filter { widgetIds.contains(it.widgetId.toLong()) }
            .map { InstructionItem(it) }
    }

    /**
     * Observed by InstructionsFragment, where each new value triggers a share and a dismiss.
     */
    val selectedPublicId = MutableLiveData<String>()

    /**
     * @return Хост кода виджета
     */
    fun getHost(): String {
        return storage.codeHost
    }
}
