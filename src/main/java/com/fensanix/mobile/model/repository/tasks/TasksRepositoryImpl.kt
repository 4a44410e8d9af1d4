/*
 * Keeps the app's task state: a paged list of task ids for the current filter, a per-task cache
 * and per-client ordered lists of task ids, all exposed as LiveData. Server calls go through
 * NetworkResource builders on the injected schedulers, and their response handlers write into the
 * two MemoryCache instances and into the TasksState held by a MediatorLiveData. Auth changes feed
 * that mediator, and the repository observes its own state: on login it resets the filter to the
 * current agent and reloads the first page, and on logout it clears the filter. Completion can be
 * deferred, with a main-looper Handler holding one Runnable per task for COMPLETE_TASK_TIMEOUT so
 * an undo can cancel it before the server is called.
 */
package com.fensanix.mobile.model.repository.tasks

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import async.Schedulers
import com.fensanix.agentapp.app.interfaces.model.server.client
import com.fensanix.mobile.model.cache.MemoryCache
import com.fensanix.mobile.model.pojo.socket.messages.ReminderUpdatedMessage
import com.fensanix.mobile.model.pojo.task.Task
import com.fensanix.mobile.model.repository.GeneralRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.network.api.TasksApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.log.Logs
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements TasksRepository on top of GeneralRepository, with TasksApi for requests and
 * AuthRepository for the site id, agent id and login status.
 */
class TasksRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val api: TasksApi,
    private val authRepository: AuthRepository
) : GeneralRepository(), TasksRepository {

    /**
     * Bound to the main looper, so posted state updates use setValue on the thread LiveData
     * requires, and delayed callbacks can be cancelled by reference.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Tasks that will be completed on the server after [COMPLETE_TASK_TIMEOUT]
     */
    private val taskQueue = hashMapOf<Long, TaskInfo>()
    /**
     * A MediatorLiveData so that the auth state can be added as a source next to the values this
     * class sets itself.
     */
    private val _state = MediatorLiveData<TasksState>()
    /**
     * Maps a task id to its Task; get returns a LiveData whose value is null when the id is not
     * cached.
     */
    private val cache = MemoryCache<Long, Task?>()
    /**
     * Maps a client id to that client's task ids, kept sorted by notifyTs through sortClientTasks;
     * the value may be null, which differs from an empty list.
     */
    private val clientsTasks = MemoryCache<Long, List<Long>?>()

    override val state: LiveData<TasksState> = _state

    companion object {
        /**
         * Page size used by both the first-page and next-page requests.
         */
        const val PAGE_LIMIT = 50
        /**
         * Delay in milliseconds between marking a task completed locally and sending the
         * completion to the server.
         */
        const val COMPLETE_TASK_TIMEOUT = 5000L
    }

    init {
        // A logged-in start seeds the filter with the current agent id; otherwise the state starts
        // from TasksState defaults.
        _state.value = if (authRepository.isLoggedIn) {
            TasksState(
                loginState = TasksLoginState(true),
                filter = TasksFilter(agents = listOf(authRepository.agentId))
            )
        } else {
            TasksState()
        }
        // Only a change in the login flag produces a new state; the new TasksLoginState is built
        // from the new flag and the previously recorded current value.
        _state.addSource(authRepository.observableState) { state ->
            val current = _state.value ?: return@addSource
            if (current.loginState.current != state.isLoggedIn) {
                updateState(
                    newState = current.copy(
                        loginState = TasksLoginState(
                            state.isLoggedIn,
                            current.loginState.current
                        )
                    )
                )
            }
        }
        // The observer is never removed, so every state change, including those made inside
        // handleTasksState, runs through handleTasksState.
        _state.observeForever(::handleTasksState)
    }

    /**
     * Resets the list, offset, grand total and fired count when the login state reports a login or
     * a logout. The update uses setValue so the new filter is already in _state when loadTasks
     * reads it.
     */
    private fun handleTasksState(state: TasksState) {
        if (state.loginState.isLoggedIn) {
            updateState(
                newState = prepareState().copy(
                    filter = TasksFilter(listOf(authRepository.agentId)),
                    tasks = emptyList(),
                    offset = 0,
                    grandTotal = 0,
                    firedCount = 0
                ),
                postValue = false
            )
            // Refresh tasks
            loadTasks()
        } else if (state.loginState.isLoggedOut){
            updateState(
                newState = prepareState().copy(
                    filter = TasksFilter(),
                    tasks = emptyList(),
                    offset = 0,
                    grandTotal = 0,
                    firedCount = 0
                ),
                postValue = false
            )
        }
    }

    override fun loadTasks(): LiveData<Resource<List<Long>>> {
        // The filter is read once, when the call is made; with no state an empty TasksFilter is
        // used.
        val filter = _state.value?.filter ?: TasksFilter()
        return NetworkResource.Builder(schedulers)
            .createCall {
                api.getTasks(
                    siteId = authRepository.siteId,
                    agentsIds = filter.agents,
                    types = filter.types,
                    offset = 0,
                    limit = PAGE_LIMIT
                )
            }
            .handleResponse<List<Long>> {
                // Ids are kept in server order, and each Task is cached so getTask can serve it
                // later.
                val tasks = mutableListOf<Long>()
                it?.tasks?.forEach { task ->
                    tasks.add(task.taskId)
                    cache.set(task.taskId, task)
                }
                // Replaces the list instead of appending to it, and sets offset to this page's
                // total. For example, total 50 and grandTotal 120 give offset 50, so loadNextPage
                // next asks from 50.
                handler.post { updateState(
                    newState = prepareState().copy(
                        tasks = tasks,
                        offset = it?.total ?: 0,
                        grandTotal = it?.grandTotal ?: 0
                    )
                ) }
                // The collected ids become the data of the returned Resource.
                tasks
            }
            .build()
            .asLiveData()
    }

    override fun loadNextPage(): LiveData<Resource<List<Long>>> {
        // Returns an AbsentLiveData, with no request, when there is no state yet or every task is
        // already loaded.
        val current = _state.value ?: return AbsentLiveData.create()
        // For example, offset 120 with grandTotal 120 stops paging.
        if (current.offset >= current.grandTotal) {
            return AbsentLiveData.create()
        }
        return NetworkResource.Builder(schedulers)
            .createCall {
                api.getTasks(
                    siteId = authRepository.siteId,
                    agentsIds = current.filter.agents,
                    types = current.filter.types,
                    offset = current.offset,
                    limit = PAGE_LIMIT
                )
            }
            .handleResponse<List<Long>> {
                // Appends to the ids in the snapshot taken when the call was made, not to whatever
                // the state holds when the response arrives.
                val tasks = current.tasks.toMutableList()
                it?.tasks?.forEach { task ->
                    tasks.add(task.taskId)
                    cache.set(task.taskId, task)
                }
                // Uses postValue instead of the handler; the offset advances by this page's total,
                // for example 50 + 50 = 100.
                updateState(
                    newState = prepareState().copy(
                        tasks = tasks,
                        offset = current.offset + (it?.total ?: 0)
                    ),
                    postValue = true
                )
                tasks
            }
            .build()
            .asLiveData()
    }

    /**
     * Hands out the cache's LiveData for the id, whose value is null when the task is unknown.
     */
    override fun getTask(taskId: Long): LiveData<Task?> {
        return cache.get(taskId)
    }

    override fun updateTask(message: ReminderUpdatedMessage) {
        // An unknown task is built from the message and added to its client's list, which is
        // created if absent; a known task takes the message's fields, with updatedTs set to the
        // local clock in seconds.
        when(val task = cache.get(message.taskId).value) {
            null -> {
                val newTask = Task.from(message)
                // The addition builds a new list instead of changing the cached one.
                val tasks = clientsTasks.get(newTask.clientId).value?.let {
                    it + newTask.taskId
                } ?: listOf(newTask.taskId)
                cache.set(message.taskId, newTask)
                clientsTasks.set(newTask.clientId, tasks)
                // Sorting keeps the client list ordered by notifyTs after the insert.
                sortClientTasks(newTask.clientId)
            }
            else -> {
                cache.set(
                    id = task.taskId,
                    value = task.copy(
                        text = message.text,
                        status = message.status,
                        agentId = message.agentId,
                        notifyTs = message.notifyTs,
                        updatedTs = System.currentTimeMillis() / 1000,
                        isImportant = message.isImportant
                    )
                )
                // The notify time may have changed, so the client's list is sorted again.
                sortClientTasks(task.clientId)
            }
        }
    }

    override fun findTask(chatId: Long, agentId: Long): Task? {
        // Null cache entries are skipped; a task matches on both agent id and its client's chat
        // id.
        return cache.find { it != null && it.agentId == agentId && it.client?.chatId == chatId }
    }

    override fun refreshFiredCount() {
        // Nothing is requested while logged out.
        if (!authRepository.isLoggedIn) {
            return
        }

        val data = NetworkResource.Builder(schedulers)
            .createCall {
                api.getCountFired(siteId = authRepository.siteId)
            }
            .handleResponse {
                // A null body sets the fired count to 0.
                handler.post { updateState(
                    newState = prepareState().copy(
                        firedCount = it?.count ?: 0
                    )
                ) }
                // The Resource reports whether the response was OK.
                it.isOk
            }
            .build()
            .asLiveData()

        // The observer ignores progress and detaches itself on the first result or error.
        data.observeForever( object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .progress { }
                    .result { data.removeObserver(this) }
                    .error { data.removeObserver(this) }
                    .handle()
            }
        })
    }

    /**
     * Adjusts only local state: the fired count drops by one and the cached task, if any, is
     * marked "completed"; no server call is made.
     */
    override fun completeFiredTask(taskId: Long) {
        updateState(
            newState = prepareState().run {
                copy(firedCount = firedCount - 1)
            },
            postValue = true
        )
        cache.get(taskId).value?.let {
            cache.set(taskId, value = it.copy(status = "completed"))
        }
    }

    override fun updateClientTasks(client: client) {
        Logs.task.d("Repository: update client[${client.id}] tasks")
        // A null or empty reminder list stores an empty list, not null, for the client.
        if (client.reminders.isNullOrEmpty()) {
            clientsTasks.set(
                id = client.id.toLong(),
                value = mutableListOf()
            )
        } else {
            // Reminders are ordered by notifyTime; reminders whose id is not cached yet are
            // cached, and cached tasks are left as they are.
            val tasks = client.reminders?.sortedBy { it.notifyTime }?.map { task ->
                if (cache.get(task.id.toLong()).value == null) {
                    cache.set(task.id.toLong(), Task.from(task))
                }
                task.id.toLong()
            }

            Logs.task.d("Repository: set client[${client.id}] task list to $tasks")

            clientsTasks.set(
                id = client.id.toLong(),
                value = tasks
            )
        }
    }

    override fun getClientTasks(clientId: Long): LiveData<List<Long>?> {
        return clientsTasks.get(clientId)
    }

    /**
     * Waits 1000 ms on the main handler before sending. notify_ts is sent in seconds, so dateTime
     * 90500 ms becomes "90".
     */
    override fun createTask(
        clientId: Long,
        text: String,
        dateTime: Long,
        isImportant: Boolean,
        agentId: Long
    ) {
        handler.postDelayed({
            val data = NetworkResource.Builder(schedulers)
                .createCall {
                    api.createTask(
                        siteId = authRepository.siteId,
                        clientId = clientId,
                        params = mapOf(
                            "text" to text,
                            "notify_ts" to (dateTime / 1000).toString(),
                            "is_important" to (if (isImportant) 1 else 0).toString(),
                            "agent_id" to agentId.toString()
                        )
                    )
                }
                .handleResponse { response ->
                    val task = response.task.also {
                        cache.set(id = it.taskId, value = it)
                    }
                    // If the client has no list yet, the let gives null and no list is created for
                    // the new task.
                    clientsTasks.set(
                        id = clientId,
                        value = clientsTasks.get(clientId).value?.let { it + task.taskId }
                    )
                    sortClientTasks(clientId)
                    // The created Task is the data of the Resource.
                    return@handleResponse task
                }
                .build()
                .asLiveData()
            data.observeForever( object : Observer<Resource<Task>> {
                override fun onChanged(value: Resource<Task>) {
                    ResourceHandler.of(value)
                        .progress { }
                        .result { data.removeObserver(this) }
                        .error { data.removeObserver(this) }
                        .handle()
                }
            })
        }, 1000)
    }

    override fun saveTask(
        taskId: Long,
        text: String,
        dateTime: Long,
        isImportant: Boolean,
        agentId: Long
    ): LiveData<Resource<Boolean>> {
        // The client id comes from the cached task; an uncached task, or client id 0, returns
        // success(false) at once with no request.
        val clientId = cache.get(taskId).value?.clientId ?: 0L
        if (clientId == 0L) {
            return MutableLiveData(Resource.success(false))
        }
        return NetworkResource.Builder(schedulers)
            .createCall {
                api.updateTask(
                    siteId = authRepository.siteId,
                    clientId = clientId,
                    taskId = taskId,
                    params = mapOf(
                        "text" to text,
                        "notify_ts" to (dateTime / 1000).toString(),
                        "is_important" to (if (isImportant) 1 else 0).toString(),
                        "agent_id" to agentId.toString()
                    )
                )
            }
            .handleResponse { response ->
                cache.set(
                    id = taskId,
                    value = cache.get(taskId).value?.copy(
                        text = text,
                        agentId = agentId,
                        notifyTs = dateTime / 1000,
                        isImportant = isImportant
                    )
                )
                sortClientTasks(clientId)
                response.isOk
            }
            .build()
            .asLiveData()
    }

    override fun completeTask(taskId: Long): LiveData<Resource<Boolean>> {
        val clientId = cache.get(taskId).value?.clientId ?: 0L
        if (clientId == 0L) {
            return MutableLiveData(Resource.success(false))
        }
        return NetworkResource.Builder(schedulers)
            .createCall {
                api.completeTask(
                    siteId = authRepository.siteId,
                    clientId = clientId,
                    taskId = taskId
                )
            }
            .handleResponse { response ->
                response.isOk.takeIf { it }?.also {
                    val tasks = clientsTasks.get(clientId).value?.filter { it != taskId }
                    clientsTasks.set(
                        id = clientId,
                        value = tasks
                    )
                } ?: false
            }
            .build()
            .asLiveData()
    }

    /**
     * Marks the task completed at once and calls completeTask after COMPLETE_TASK_TIMEOUT unless
     * undoCompleteTaskWithDelay cancels it first. A second call while one is queued, or a call for
     * an uncached task, does nothing.
     */
    override fun completeTaskWithDelay(taskId: Long) {
        if (taskQueue[taskId] != null) {
            Logs.task.d("Task is already wait for complete")
            return
        }

        val task: Task = cache.get(taskId).value ?: run {
            Logs.task.d("There is no information about task is cache, something wrong")
            return
        }

        // The Runnable removes its own queue entry first, so an undo that comes after the request
        // has started finds nothing to cancel.
        val callback = Runnable {
            taskQueue.remove(taskId)
            val data = completeTask(taskId)
            data.observeForever(object : Observer<Resource<Boolean>> {
                override fun onChanged(value: Resource<Boolean>) {
                    ResourceHandler.of(value)
                        .progress { }
                        .result { data.removeObserver(this) }
                        .error {
                            data.removeObserver(this)
                            // When the request fails, the status captured before the local
                            // completion is put back on the cached task.
                            cache.get(taskId).value?.let { current ->
                                cache.set(taskId, value = current.copy(status = task.status))
                            }
                        }
                        .handle()
                }
            })
        }

        // The entry records the status before completion and the Runnable, so undo can restore the
        // status and cancel the callback.
        taskQueue[taskId] = TaskInfo(
            taskId = taskId,
            actualStatus = task.status,
            callback = callback
        )

        cache.set(taskId, value = task.copy(status = "completed"))
        handler.postDelayed(callback, COMPLETE_TASK_TIMEOUT)
    }

    /**
     * Cancels the pending completion and puts back the status saved in TaskInfo; once the callback
     * has run, the queue entry is gone and only a log line is written.
     */
    override fun undoCompleteTaskWithDelay(taskId: Long) {
        val info = taskQueue[taskId] ?: run {
            Logs.task.d("Probably task is already completed")
            return
        }

        handler.removeCallbacks(info.callback)
        taskQueue.remove(taskId)

        val task: Task = cache.get(taskId).value ?: run {
            Logs.task.d("There is no information about task in cache, something wrong")
            return
        }

        cache.set(taskId, value = task.copy(status = info.actualStatus))
    }

    /**
     * Same client-id guard as saveTask; on a handled response the id is removed from the client
     * list, and the Boolean reports isOk.
     */
    override fun deleteTask(taskId: Long): LiveData<Resource<Boolean>> {
        val clientId = cache.get(taskId).value?.clientId ?: 0L
        if (clientId == 0L) {
            return MutableLiveData(Resource.success(false))
        }
        return NetworkResource.Builder(schedulers)
            .createCall {
                api.deleteTask(
                    siteId = authRepository.siteId,
                    clientId = clientId,
                    taskId = taskId
                )
            }
            .handleResponse { response ->
                clientsTasks.set(
                    id = clientId,
                    value = clientsTasks.get(clientId).value?.filter { it != taskId }
                )
                response.isOk
            }
            .build()
            .asLiveData()
    }

    /**
     * Sort client's task list by [Task.notifyTs] field
     */
    private fun sortClientTasks(clientId: Long) {
        // Ids missing from the cache are dropped by mapNotNull; a client with a null list keeps
        // null.
        val sortedTasks = clientsTasks.get(clientId).value?.mapNotNull {
            cache.get(it).value
        }?.sortedBy {
            it.notifyTs
        }?.map {
            it.taskId
        }

        clientsTasks.set(clientId, sortedTasks)
    }

    private fun prepareState(): TasksState {
        // Copies the current state with its login state refreshed from authRepository.isLoggedIn;
        // with no state an empty TasksState is returned.
        val current = _state.value ?: return TasksState()
        return current.copy(
            loginState = current.loginState.copy(
                authRepository.isLoggedIn,
                current.loginState.current
            )
        )
    }

    /**
     * postValue queues the value for the main thread, while the default setValue applies it at
     * once and must be called on the main thread.
     */
    private fun updateState(newState: TasksState, postValue: Boolean = false) {
        Timber.d("Tasks state change to $newState, postValue=$postValue")
        if (postValue) {
            _state.postValue(newState)
        } else {
            _state.value = newState
        }
    }
}
