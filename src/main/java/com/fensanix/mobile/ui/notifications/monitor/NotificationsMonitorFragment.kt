/*
 * Shows the monitor results as a vertical list. On view creation it passes the URL from the host
 * activity's intent to the view model. It then collects the view model's state while the view is
 * resumed, replacing the adapter's items on each emission.
 */
package com.fensanix.mobile.ui.notifications.monitor

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentNotificationsMonitorBinding
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter
import com.fensanix.mobile.R
import com.fensanix.mobile.ui.notifications.monitor.items.NotificationsMonitorItemInfo
import com.fensanix.ui.base.BaseFragment
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch

class NotificationsMonitorFragment :
    BaseFragment<FragmentNotificationsMonitorBinding, NotificationsMonitorViewModel>(
        contentLayoutId = R.layout.fragment_notifications_monitor,
        viewBindingClass = FragmentNotificationsMonitorBinding::class.java,
        viewModelClass = NotificationsMonitorViewModel::class.java
    ) {

    @Inject
    lateinit var adapterProvider: Provider<SimpleAdapter<NotificationsMonitorItemInfo>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = adapterProvider.get()
        // The key matches NotificationsMonitorActivity.EXTRA_URL, and a missing extra becomes "".
        // It is set before collection starts, and the view model reads it on each emission.
        viewModel.url = activity?.intent?.getStringExtra("url") ?: ""
        binding.list.run {
            addItemDecoration(NotificationsMonitorItemDecorator(requireContext()))
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume. Because state is a cold
            // flow, every restart begins again with an empty list before the monitor's results
            // arrive.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect {
                    adapter.setItems(it.items)
                }
            }
        }
    }
}
