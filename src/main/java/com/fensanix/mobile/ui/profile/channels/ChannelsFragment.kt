/*
 * Shows the channel list on a profile screen, with a toolbar whose back button goes back. A
 * RecyclerView gets its adapter from the injected provider. The view model's channel list is
 * watched while the view exists. Each emitted list is wrapped into ChannelItem objects and handed
 * to the adapter.
 */
package com.fensanix.mobile.ui.profile.channels

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentChannelsBinding
import com.fensanix.core.ui.delegates.adapter.SimpleDiffAdapter
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.Channel
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.ui.profile.channels.items.ChannelItem
import com.fensanix.ui.base.BaseFragment
import javax.inject.Inject
import javax.inject.Provider

class ChannelsFragment :
    BaseFragment<FragmentChannelsBinding, ChannelsViewModel>(
        R.layout.fragment_channels,
        FragmentChannelsBinding::class.java,
        ChannelsViewModel::class.java
    ) {

    @Inject
    lateinit var adapterProvider: Provider<SimpleDiffAdapter<Channel>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept in a local so the RecyclerView setup and the observer below use the same adapter
        // instance.
        val adapter = adapterProvider.get()

        binding.view = this
        binding.viewModel = viewModel
        // Using the view's lifecycle rather than the fragment's stops layout bindings from
        // updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.apply {
            setTitle(R.string.Profile_Channels_Title)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            // getDrawable can return null, and then the default navigation icon is kept. Otherwise
            // the icon is tinted with back_color, using SRC_ATOP so only its opaque pixels are
            // recolored.
            ContextCompat.getDrawable(requireContext(), com.fensanix.agentapp.app.R.drawable.ic_action_back)?.apply {
                setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.back_color),
                    PorterDuff.Mode.SRC_ATOP
                )
            }?.let { navigationIcon = it }
        }

        binding.channels.apply {
            addItemDecoration(ChannelItemDecoration(requireContext()))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }

        // Every emission replaces the whole item list, so an empty list clears the adapter.
        observeInView(viewModel.channels) { channels ->
            adapter.setItems(channels.map { channel -> ChannelItem(channel) })
        }
    }
}
