/*
 * Builds the view holders for timezone rows. Each holder gets a fresh TimezoneItemViewModel from
 * the provider, linked to the one TimezonesViewModel shared by the whole list, and observes it
 * through the given LifecycleOwner.
 */
package com.fensanix.mobile.ui.scheduler.timezones.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.support.delegates.AdapterDelegate
import com.fensanix.mobile.support.delegates.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.scheduler.timezones.TimezonesViewModel
import javax.inject.Provider

class TimezoneItemDelegate(
        private val lifecycleOwner: LifecycleOwner,
        private val itemViewModelProvider: Provider<TimezoneItemViewModel>,
        private val viewModel: TimezonesViewModel

) : AdapterDelegate<Timezone>() {

    /**
     * Same value, 4, that TimezoneItem passes for its items, which ties those items to this
     * delegate.
     */
    override fun getViewType(): Int = 4

    override fun getLayoutResId(): Int = R.layout.dg_item_timezones_item

    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Timezone> {
        val itemViewModel = itemViewModelProvider.get()
        // timezonesViewModel is lateinit, so it is set here before the holder gets the item model.
        itemViewModel.timezonesViewModel = viewModel

        return TimezoneItemViewHolder(itemView, lifecycleOwner, itemViewModel)
    }

}
