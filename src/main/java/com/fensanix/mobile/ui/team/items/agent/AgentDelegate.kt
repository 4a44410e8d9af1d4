/*
 * Builds view holders for agent rows of the team list, tied to the agent view type and layout;
 * each holder receives the shared lifecycle owner, screen view model and message formatter.
 */
package com.fensanix.mobile.ui.team.items.agent

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.message.Message
import com.fensanix.mobile.support.dg.AdapterDelegate
import com.fensanix.mobile.support.dg.AdapterDelegateViewHolder
import com.fensanix.mobile.support.format.Formatter
import com.fensanix.mobile.ui.team.TeamViewModel
import com.fensanix.mobile.ui.team.items.TeamItem
import javax.inject.Provider

class AgentDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TeamViewModel,
    private val itemViewModelProvider: Provider<AgentViewModel>,
    private val messageFormatter: Formatter<Message>
) : AdapterDelegate<Long>(TeamItem.VT_AGENT, R.layout.dg_item_team_agent) {

    /**
     * The provider is queried once per created holder, so each holder gets its own lookup of an
     * AgentViewModel.
     */
    override fun createViewHolder(itemView: View): AdapterDelegateViewHolder<Long> {
        return AgentViewHolder(
            itemView,
            lifecycleOwner,
            viewModel,
            itemViewModelProvider.get(),
            messageFormatter
        )
    }
}
