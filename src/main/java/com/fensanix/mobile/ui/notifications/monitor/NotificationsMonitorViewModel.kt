/*
 * Turns the results of NotificationsMonitor into list items for the screen. Each item list holds a
 * description entry for url, followed by one SimpleItem per check in ascending sort order.
 */
package com.fensanix.mobile.ui.notifications.monitor

import androidx.lifecycle.ViewModel
import com.fensanix.mobile.notifications.monitor.NotificationsMonitor
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItem
import com.fensanix.mobile.ui.notifications.monitor.items.description.DescriptionItem
import com.fensanix.mobile.ui.notifications.monitor.items.simple.SimpleItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationsMonitorViewModel @Inject constructor(
    private val monitor: NotificationsMonitor
): ViewModel() {

    var url = ""

    val state: Flow<State> = flow {
        // The empty State comes first, so the list is cleared until the monitor emits.
        emit(State())
        monitor.getResult().collect { checks ->

            val items = checks
                .sortedBy { it.sort }
                .map {
                    SimpleItem(it)
                }

            // The description always leads the list. For checks with sort values 3 and 1, the
            // result is [DescriptionItem(url), SimpleItem(sort 1), SimpleItem(sort 3)].
            val result = mutableListOf<NotificationsMonitorItem>(DescriptionItem(url))
            result.addAll(items)
            emit(State(result))
        }
    }

    data class State(
        val items: List<NotificationsMonitorItem> = emptyList()
    )

}
