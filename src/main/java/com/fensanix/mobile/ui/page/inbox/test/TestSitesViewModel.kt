/*
 * Merges repository sites and widgets into one State and filters them into SiteItems exposed by
 * getItems(). selectedPublicId carries the chosen site, and getSiteUrl() resolves it back to a
 * URL.
 */
package com.fensanix.mobile.ui.page.inbox.test

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.model.pojo.rmo.Widget
import com.fensanix.mobile.model.repository.RmoRepository
import com.fensanix.mobile.ui.page.inbox.test.items.SiteItem
import javax.inject.Inject

class TestSitesViewModel @Inject constructor(
    private val rmoRepository: RmoRepository
) : ViewModel() {

    data class State(
        val sites: List<Site> = emptyList(),
        val widgets: List<Widget> = emptyList()
    )

    /**
     * Starts from an empty State, so copy() always has a value to work on. Each source replaces
     * only its own list when the repository emits.
     */
    private val state = MediatorLiveData<State>().also { it.value = State() }.apply {
        this.addSource(rmoRepository.sites) { xs -> this.value = this.value?.copy(sites = xs) }
        this.addSource(rmoRepository.widgets) { xs -> this.value = this.value?.copy(widgets = xs) }
    }

    // Only sites whose widget is not part of a joint setup
    private val items: LiveData<List<SiteItem>> =
        state.map {
            // Example: widgets 1 (jointType null) and 2 (jointType set), with sites on widgets 1,
            // 2 and 3. Only the site on widget 1 becomes a SiteItem.
            val widgetIds = it.widgets.filter { it.widgetInfo.jointType == null }.map { it.widgetInfo.widgetId }
            it.sites
                .filter { widgetIds.contains(it.widgetId.toLong()) }
                .map { SiteItem(it) }
        }

    val selectedPublicId = MutableLiveData<String?>()

    fun getItems(): LiveData<List<SiteItem>> = items

    fun getSiteUrl(widgetId: String): String {
        // Compares widgetId with each site's publicId. Falls back to an empty string if sites is
        // null or nothing matches.
        rmoRepository.sites.value?.forEach {
            if (it.publicId == widgetId) return it.siteUrl
        }
        return ""
    }
}
