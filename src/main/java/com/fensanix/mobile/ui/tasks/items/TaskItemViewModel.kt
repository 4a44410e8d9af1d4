/*
 * Turns a task id into display values for one row. _taskId drives task through the repository, and
 * every other LiveData comes from task or from the task's agent. While nothing is loaded they
 * default to empty strings or zero. chatId and clientId read the latest task value directly
 * instead of observing it.
 */
package com.fensanix.mobile.ui.tasks.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.pojo.task.DealStatus
import com.fensanix.mobile.model.pojo.task.Task
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.tasks.TasksRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.livedata.LiveDataDelegate
import javax.inject.Inject

class TaskItemViewModel
@Inject
constructor(
	private val tasksRepository: TasksRepository,
	private val agentRepository: AgentRepository,
) : ViewModel() {
	companion object {
		private const val TEXT_MAX_LENGTH = 100
	}

	private val _taskId: MutableLiveData<Long> = MutableLiveData(0L)
	// Backed by _taskId through LiveDataDelegate. Because task switches on _taskId, each new id
	// replaces the repository source.
	var taskId: Long by LiveDataDelegate(_taskId, 0L)

	val task: LiveData<Task?> = _taskId.switchMap { taskId -> tasksRepository.getTask(taskId) }

	val title: LiveData<String?> = task.map {
		var text = it?.text ?: ""
		// Texts over 100 characters are cut, so 250 characters become the first 100. Shorter text
		// stays as it is, and missing text becomes an empty string.
		if (text.length > TEXT_MAX_LENGTH) {
			text = text.substring(0, TEXT_MAX_LENGTH)
		}
		text
	}
	val clientName: LiveData<String?> = task.map { it?.client?.displayName ?: "" }
	val status: LiveData<String?> = task.map { it?.status ?: "" }
	// A missing task gives an absent source and skips the agent lookup.
	// Room gives null while the agent is not stored, so the value is nullable.
	@Suppress("UNCHECKED_CAST")
	private val agent: LiveData<DbAgent?> =  task.switchMap {
		if (it == null) AbsentLiveData.create() else agentRepository.getAgent(it.agentId) as LiveData<DbAgent?>
	}
	// Empty while the task or its agent is missing.
	val avatar: LiveData<String?> = agent.map { it?.avatar ?: "" }
	// 0 when there is no task.
	val date: LiveData<Long?> = task.map { it?.createdTs ?: 0 }

	val dealStatus: LiveData<DealStatus?> = task.map { it?.client?.dealStatus }
	val dealStatusColor: LiveData<String?> = task.map { it?.client?.dealStatus?.color ?: "" }

	val chatId: Long get() = task.value?.client?.chatId ?: 0L
	val clientId: Long get() = task.value?.client?.clientId ?: 0L
}
