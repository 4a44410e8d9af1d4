/*
 * Declares the task operations: loading the list with paging, looking tasks up singly or by
 * client, and creating, saving, completing and deleting them. Most calls return LiveData, often
 * wrapped in Resource. The state property exposes the shared list snapshot.
 */
package com.fensanix.mobile.model.repository.tasks

import androidx.lifecycle.LiveData
import com.fensanix.agentapp.app.interfaces.model.server.client
import com.fensanix.mobile.model.pojo.socket.messages.ReminderUpdatedMessage
import com.fensanix.mobile.model.pojo.task.Task
import com.fensanix.mobile.network.resource.Resource

interface TasksRepository {

    val state: LiveData<TasksState>

    fun getTask(taskId: Long): LiveData<Task?>
    /**
     * Both loading calls return task ids rather than tasks, and getTask turns an id into an
     * observable task.
     */
    fun loadTasks(): LiveData<Resource<List<Long>>>
    fun loadNextPage(): LiveData<Resource<List<Long>>>
    fun refreshFiredCount()
    fun completeTask(taskId: Long): LiveData<Resource<Boolean>>
    /**
     * undoCompleteTaskWithDelay takes the same task id as this call.
     */
    fun completeTaskWithDelay(taskId: Long)
    fun undoCompleteTaskWithDelay(taskId: Long)
    fun deleteTask(taskId: Long): LiveData<Resource<Boolean>>
    /**
     * Unlike saveTask, this gives the caller no result to observe.
     */
    fun createTask(clientId: Long, text: String, dateTime: Long, isImportant: Boolean, agentId: Long)
    fun saveTask(
        taskId: Long,
        text: String,
        dateTime: Long,
        isImportant: Boolean,
        agentId: Long
    ): LiveData<Resource<Boolean>>

    fun updateTask(message: ReminderUpdatedMessage)
    fun getClientTasks(clientId: Long): LiveData<List<Long>?>
    fun updateClientTasks(client: client)
    /**
     * Returns the task directly, or null, instead of through LiveData.
     */
    fun findTask(chatId: Long, agentId: Long): Task?
    fun completeFiredTask(taskId: Long)
}
