/*
 * Creates SiteItemViewHolder rows for Site items tagged 4 with layout dg_item_site, handing every
 * holder the same lifecycle owner and page-wide TestSitesViewModel.
 */
package com.fensanix.mobile.ui.page.inbox.test.items

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.rmo.Site
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.ui.page.inbox.test.TestSitesViewModel
import javax.inject.Provider

class SiteItemDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val mainViewModel: TestSitesViewModel,
    private val viewModelProvider: Provider<SiteItemViewModel>
) : AdapterDelegate<Site>(4, R.layout.dg_item_site) {

    override fun createViewHolder(itemView: View): SiteItemViewHolder {
        // Fetched once per holder, so each row binds its own view model whenever the provider
        // yields a fresh instance.
        val viewModel = viewModelProvider.get()
        return SiteItemViewHolder(itemView, lifecycleOwner, mainViewModel, viewModel)
    }
}
