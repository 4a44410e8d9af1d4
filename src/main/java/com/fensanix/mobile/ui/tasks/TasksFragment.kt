/*
 * Shows a paged task list in a RecyclerView that is bound to TasksViewModel. Loading starts once
 * per fragment instance in onCreate. Each time the view is created, a NextPageScrollHelper is set
 * up to request further pages while scrolling. The helper's hasNextPage flag follows the view
 * model's tasksList, so requests stop once every task has been loaded.
 */
package com.fensanix.mobile.ui.tasks

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.agentapp.app.databinding.FragmentTasksBinding
import com.fensanix.mobile.R
import com.fensanix.mobile.support.extensions.observeInView
import com.fensanix.mobile.support.pagination.NextPageScrollHelper
import com.fensanix.mobile.ui.general.GeneralFragment
import com.fensanix.mobile.ui.tasks.adapter.TasksAdapter
import javax.inject.Inject
import javax.inject.Provider

class TasksFragment :
  GeneralFragment<TasksViewModel>(R.layout.fragment_tasks, TasksViewModel::class.java) {

  @Inject
  lateinit var adapterProvider: Provider<TasksAdapter>

  private lateinit var tasksScrollHelper: NextPageScrollHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call onPrepareOptionsMenu would not run, and the search item would stay
    // visible.
    setHasOptionsMenu(true)
    // Runs in onCreate instead of onViewCreated, so recreating only the view, for example after
    // returning from the back stack, does not reload.
    viewModel.loadTasks()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = FragmentTasksBinding.bind(view)

    binding.viewModel = viewModel
    binding.lifecycleOwner = viewLifecycleOwner

    with(binding.remindersRecyclerView) {
      addItemDecoration(TaskItemDecoration(requireContext()))
      setHasFixedSize(false)
      layoutManager = LinearLayoutManager(requireContext())
      adapter = adapterProvider.get()
    }
    tasksScrollHelper =
        NextPageScrollHelper(binding.remindersRecyclerView, { observeInView(viewModel.loadNextPage(), { }) })

    binding.taskRefreshView.run {
      setProgressBackgroundColorSchemeResource(R.color.milk)
      setColorSchemeResources(R.color.accent)
    }

    observeInView(viewModel.tasksList) {
      // For example, 20 loaded out of 45 keeps paging on, while 45 out of 45 turns it off.
      tasksScrollHelper.hasNextPage = it.hasNextPage
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    menu.findItem(R.id.action_search)?.isVisible = false
  }

  override fun onResume() {
    super.onResume()
    // Set in onResume, so the title is restored whenever the fragment comes back to the
    // foreground.
    activity?.setTitle(getString(R.string.CRM_Title))
  }
}
