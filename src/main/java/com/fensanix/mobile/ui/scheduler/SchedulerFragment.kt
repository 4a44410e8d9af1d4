/*
 * Shows the scheduler settings as one RecyclerView list. Four item delegates render its rows, and
 * each delegate gets the same lifecycle owner and ViewModel. provideStoreOwner hands the host
 * activity to GeneralFragment as the store owner for that ViewModel. Settings and timezones start
 * loading in onCreate. Only the settings result switches between the list and the progress bar.
 * The workingTimeEnabled flag is forwarded to the adapter, and settings are saved when the
 * fragment is destroyed.
 */
package com.fensanix.mobile.ui.scheduler

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fensanix.agentapp.app.databinding.FragmentSchedulerBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.extensions.validLifecycleOwner
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.scheduler.adapter.SchedulerAdapter
import com.fensanix.mobile.ui.scheduler.items.day.DayItemDelegate
import com.fensanix.mobile.ui.scheduler.items.timezone.TimezoneItemDelegate
import com.fensanix.mobile.ui.scheduler.items.toggle.ToggleItemDelegate
import com.fensanix.mobile.ui.scheduler.items.uniform.UniformItemDelegate

class SchedulerFragment : GeneralFragment<SchedulerViewModel>(R.layout.fragment_scheduler,
    SchedulerViewModel::class.java) {

    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    private val binding by viewBinding<FragmentSchedulerBinding>()
    private lateinit var schedulerAdapter: SchedulerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This observer is tied to the fragment itself because no view exists yet in onCreate.
        // LiveData delivers only while the fragment is at least started, which comes after
        // onViewCreated, so setProgressState finds the binding in place.
        viewModel.loadSettings().observe(this) { resource->
            ResourceHandler.of(resource)
                .progress(::setProgressState)
                .handle()
        }

        // No progress callback is given here, so timezone loading never shows or hides the
        // spinner.
        viewModel.loadTimezones().observe(this) { resource ->
            ResourceHandler.of(resource).handle()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.Menu_Scheduler)

        // The same owner is shared by all delegates and by the workingTimeEnabled observer below.
        val owner = validLifecycleOwner

        // This local shadows the property and is assigned to it only after all four delegates are
        // registered.
        val schedulerAdapter = SchedulerAdapter()
        schedulerAdapter.addDelegate(ToggleItemDelegate(owner, viewModel))
        schedulerAdapter.addDelegate(TimezoneItemDelegate(owner, viewModel))
        schedulerAdapter.addDelegate(UniformItemDelegate(owner, viewModel))
        schedulerAdapter.addDelegate(DayItemDelegate(owner, viewModel))
        this.schedulerAdapter = schedulerAdapter

        with(binding.recycler) {
            // With false, RecyclerView lays itself out again whenever the adapter contents change,
            // instead of assuming its size stays the same.
            setHasFixedSize(false)
            addItemDecoration(SchedulerItemDecoration(context))
            layoutManager = LinearLayoutManager(context)
            adapter = schedulerAdapter
        }

        // Each emitted flag is passed straight to the adapter.
        viewModel.workingTimeEnabled.observe(owner, ValidObserver { enabled ->
            schedulerAdapter.setWorkingTimeEnabled(enabled)
        })
    }

    private fun setProgressState(progress: Boolean) {
        if (progress) {
            // The list becomes invisible rather than gone, so it keeps its place in the layout
            // while the bar shows. When loading ends, the bar is removed from the layout entirely.
            binding.recycler.isInvisible = true
            binding.progressBar.isVisible = true
        } else {
            binding.recycler.isVisible = true
            binding.progressBar.isGone = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The save happens after super.onDestroy. It uses the ViewModel obtained through the
        // activity store owner.
        viewModel.saveSettings()
    }

}
