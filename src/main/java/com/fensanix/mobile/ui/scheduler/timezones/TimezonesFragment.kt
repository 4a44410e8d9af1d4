/*
 * Shows the timezone list with a search box in the app bar. The view model's timezone list feeds
 * the adapter on every change, and on the first non-empty list the recycler scrolls to the user's
 * own timezone. Query text from the search view goes straight to the adapter's filter. The adapter
 * is built in onViewCreated, so the search callbacks rely on the view having been created first.
 */
package com.fensanix.mobile.ui.scheduler.timezones

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fensanix.agentapp.app.databinding.FragmentTimezoneBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.model.pojo.agent.Timezone
import com.fensanix.mobile.support.extensions.validLifecycleOwner
import com.fensanix.mobile.support.livedata.ValidObserver
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.scheduler.timezones.item.TimezoneItemDelegate
import com.fensanix.mobile.ui.scheduler.timezones.item.TimezoneItemViewModel

import javax.inject.Inject
import javax.inject.Provider

class TimezonesFragment : GeneralFragment<TimezonesViewModel>(
    R.layout.fragment_timezone,
    TimezonesViewModel::class.java
), SearchView.OnQueryTextListener {

    private val binding: FragmentTimezoneBinding by viewBinding(CreateMethod.BIND)

    /**
     * Handed to the item delegate together with this screen's view model.
     */
    @Inject lateinit var timezoneItemViewModelProvider: Provider<TimezoneItemViewModel>

    private lateinit var timezonesAdapter: TimezonesAdapter
    /**
     * Cleared after the first non-empty list, so later updates don't jump the list back to the
     * user's timezone.
     */
    private var initialState = true

    /**
     * Supplies the host activity, rather than this fragment, as the view model store owner.
     */
    override fun provideStoreOwner(): ViewModelStoreOwner = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and no search action appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.Scheduler_Timezone_Title)

        val adapter = TimezonesAdapter().apply {
            addDelegate(TimezoneItemDelegate(this@TimezonesFragment.validLifecycleOwner, timezoneItemViewModelProvider, viewModel))
        }
        timezonesAdapter = adapter

        with(binding.recycler) {
            setHasFixedSize(true)
            addItemDecoration(TimezonesItemDecoration(context))
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        viewModel.timezoneList.observe(validLifecycleOwner, ValidObserver<List<Timezone>> { list ->
            timezonesAdapter.setTimezones(list)
            if (list.isNotEmpty() && initialState) {
                initialState = false
                val userTimezoneId = viewModel.getUserTimeZoneId()
                // Last matching position, or the top of the list if none matches
                var userTimezoneIndex = 0
                list.forEachIndexed { index, timezone ->
                    if (timezone.timezoneId == userTimezoneId) {
                        userTimezoneIndex = index
                    }
                }
                // Posted so the scroll runs after layout, when measuredHeight is known; the offset
                // puts the user's row a third of the way down, for example 300 px below the top of
                // a 900 px list.
                binding.recycler.post {
                    (binding.recycler.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(
                            userTimezoneIndex,
                            binding.recycler.measuredHeight / 3
                        )
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)

        // The nullable cast leaves the listener unset, rather than failing, when the item has no
        // SearchView.
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView?
        searchView?.apply {
            setOnQueryTextListener(this@TimezonesFragment)
            queryHint = getString(R.string.Scheduler_Timezone_SearchHint)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submit and change filter the same way, so results update while typing and again on
        // submit; returning true marks the event as handled here.
        timezonesAdapter.getFilter().filter(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        timezonesAdapter.getFilter().filter(newText)
        return true
    }
}
