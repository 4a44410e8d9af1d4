/*
 * Registers the group row type of the team list. The delegate ties view type VT_GROUP to layout
 * dg_item_team_group and builds a GroupViewHolder for each inflated item view.
 */
package com.fensanix.mobile.ui.team.items.group

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.format.MessageFormatter
import com.fensanix.mobile.ui.team.TeamViewModel
import com.fensanix.mobile.ui.team.items.TeamItem
import javax.inject.Inject
import javax.inject.Provider

class GroupDelegate @Inject constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TeamViewModel,
    private val itemViewModelProvider: Provider<GroupViewModel>,
    private val messageFormatter: MessageFormatter
) : AdapterDelegate<Long>(TeamItem.VT_GROUP, R.layout.dg_item_team_group) {

    /**
     * Calls the provider for a GroupViewModel on every holder creation, while the lifecycle owner,
     * team view model and formatter are shared by all holders.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return GroupViewHolder(
            itemView,
            lifecycleOwner,
            viewModel,
            itemViewModelProvider.get(),
            messageFormatter
        )
    }
}
