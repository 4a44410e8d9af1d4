/*
 * Binds one Site row: the holder attaches its own SiteItemViewModel, lifecycle owner and itself to
 * the generated binding, pushes each bound Site into that view model, and on click copies the
 * row's publicId into the shared TestSitesViewModel.selectedPublicId.
 */
package com.fensanix.mobile.ui.page.inbox.test.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.agentapp.app.databinding.DgItemSiteBinding
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegateItem
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.ui.page.inbox.test.TestSitesViewModel

class SiteItemViewHolder(
    itemView: View,
    private val lifecycleOwner: LifecycleOwner,
    private val mainViewModel: TestSitesViewModel,
    private val viewModel: SiteItemViewModel
) : AdapterDelegateViewHolder<Site>(itemView) {

    init {
        DgItemSiteBinding.bind(itemView).run {
            this.viewModel = this@SiteItemViewHolder.viewModel
            this.lifecycleOwner = this@SiteItemViewHolder.lifecycleOwner
            this.view = this@SiteItemViewHolder
        }
    }

    override fun bind(item: AdapterDelegateItem<Site>) {
        super.bind(item)
        // Updating site also recomputes the derived name LiveData in the row's view model.
        viewModel.site.value = item.requireData()
    }

    fun click() {
        // Writes null if no item has been bound yet.
        mainViewModel.selectedPublicId.value = viewModel.site.value?.publicId
    }
}
