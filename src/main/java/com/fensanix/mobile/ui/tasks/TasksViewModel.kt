/*
 * Exposes the task list, a progress flag and an empty-list flag from TasksRepository. Each
 * loadTasks call observes one repository load through the progress mediator and detaches it on
 * result or error. tasksList is derived from the repository state and adds whether more pages
 * exist.
 */
package com.fensanix.mobile.ui.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.mobile.model.repository.tasks.TasksRepository
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.ui.tasks.adapter.TasksItemsList
import javax.inject.Inject

class TasksViewModel @Inject constructor(
  private val tasksRepository: TasksRepository
) : ViewModel() {

  val progress = MediatorLiveData<Boolean>().apply { value = false }

  val isEmptyTasks = MutableLiveData<Boolean>(false)

  fun loadTasks() {
    val action = tasksRepository.loadTasks()
    with(progress) {
      // Each call attaches a new source, and removeSource on result or error detaches it, so
      // finished loads stop driving progress.
      addSource(action) {
        ResourceHandler.of(it)
            .progress { inProgress -> value = inProgress }
            .result {
              removeSource(action)
              isEmptyTasks.value = it.isEmpty()
            }.error {
              removeSource(action)
            }.handle()
      }
    }
    // Runs right after the load starts, without waiting for its result.
    tasksRepository.refreshFiredCount()
  }

  fun loadNextPage(): LiveData<Resource<List<Long>>> = tasksRepository.loadNextPage()

  val tasksList: LiveData<TasksItemsList> =
      tasksRepository.state.map {
        // More pages exist while offset is below grandTotal: offset 20 with grandTotal 45 gives
        // true, and 45 with 45 gives false.
        TasksItemsList.create(it.tasks, it.offset < it.grandTotal)
      }
}
