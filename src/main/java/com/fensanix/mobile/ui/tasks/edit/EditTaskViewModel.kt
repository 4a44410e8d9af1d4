/*
 * Backs a screen that creates or edits a reminder task. setArgs has to run first. It sets
 * initialTask and the editable LiveData fields, either from an existing task or from a default new
 * one, and puts the ids into the screen state. While the mediator has an active observer, each
 * change to text, dateTime, isImportant or assignedAgentId re-runs checkCanSave, which compares
 * the fields with initialTask and writes canSave and errorCode. save, complete and delete read the
 * ids from that state and hand the work to the repositories.
 */
package com.fensanix.mobile.ui.tasks.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAgent
import com.fensanix.mobile.model.pojo.task.Task
import com.fensanix.mobile.model.repository.agents.AgentRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.repository.tasks.TasksRepository
import com.fensanix.mobile.support.livedata.AbsentLiveData
import com.fensanix.mobile.support.log.Logs
import com.fensanix.mobile.support.resources.TextResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler

import java.util.Calendar

import javax.inject.Inject

class EditTaskViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val tasksRepository: TasksRepository,
    private val agentRepository: AgentRepository
) : ViewModel() {

    /**
     * clientId and taskId come from setArgs, and a taskId of 0 means a new task; errorCode holds
     * one of the ERROR_ constants.
     */
    data class ScreenState(
        val clientId: Long = 0L,
        val taskId: Long = 0L,
        val canSave: Boolean = false,
        val errorCode: Int = 0
    )

    companion object {
        const val ERROR_NO_ERROR = 0
        const val ERROR_DATETIME_INVALID = 1
    }

    /**
     * Field for storing reminder text of [Task.text]
     */
    val text = MutableLiveData("")

    /**
     * Field for storing reminder time of [Task.notifyTs]
     */
    val dateTime = MutableLiveData(0L)

    /**
     * Field for storing reminder importance value of [Task.isImportant]
     */
    val isImportant = MutableLiveData(true)

    /**
     * Field for storing id of assigned agent from [Task.agentId]
     */
    val assignedAgentId = MutableLiveData(0L)

    /**
     * Field for storing selected assigned agent from [Task.agentId]
     */
    val assignedAgent: LiveData<DbAgent> = assignedAgentId.switchMap { id ->
        if (id != null) {
            val agent = agentRepository.getAgent(id)
            if (agent != null) {
                return@switchMap agent
            }
        }
        return@switchMap AbsentLiveData.create<DbAgent>()
    }

    private val _screenState = MediatorLiveData<ScreenState>()
        .apply { value = ScreenState() }

    val screenState: LiveData<ScreenState> get() = _screenState

    /**
     * True while taskId is 0, which covers both the state before setArgs runs and the creation of
     * a new task.
     */
    val isCreateState: LiveData<Boolean> = _screenState.map { state ->
        (state?.taskId ?: 0L) == 0L
    }

    val screenTitle: LiveData<TextResource> = isCreateState.map { isCreate ->
        if (isCreate) {
            TextResource.fromId(R.string.Task_Title_Create)
        } else {
            TextResource.fromId(R.string.Task_Title_Edit)
        }
    }

    /**
     * The baseline for change detection; while it is null, checkCanSave does nothing.
     */
    private var initialTask: Task? = null

    /**
     * MediatorLiveData only listens to its sources while it has active observers, so validation
     * runs only while the screen observes screenState or one of the values derived from it.
     */
    init {
        _screenState.addSource(text) {
            checkCanSave()
        }
        _screenState.addSource(dateTime) {
            checkCanSave()
        }
        _screenState.addSource(isImportant) {
            checkCanSave()
        }
        _screenState.addSource(assignedAgentId) {
            checkCanSave()
        }
    }

    /**
     * initialTask is set before the field values so that any checkCanSave those writes trigger
     * already compares against the right task.
     */
    fun setArgs(clientId: Long = 0L, taskId: Long = 0L) {
        if (taskId > 0L) {
            // Reads only the value the returned LiveData holds right now; if it holds none, the
            // fields and initialTask stay unchanged.
            val task = tasksRepository.getTask(taskId).value
            if (task != null) {
                initialTask = task
                text.value = task.text
                // Task.notifyTs is in seconds, while dateTime holds milliseconds.
                dateTime.value = task.notifyTs * 1000L
                isImportant.value = task.isImportant
                assignedAgentId.value = task.agentId
            }
        } else {
            val now = Calendar.getInstance()
            // Datetime by default is treated as now + 10 minutes
            now.add(Calendar.MINUTE, 10)
            // The seconds value for notifyTs matches dateTime divided by 1000, so a new task
            // starts out with an unchanged time.
            val task = Task(
                0L,
                "",
                "",
                0L,
                authRepository.agentId,
                clientId,
                now.timeInMillis / 1000L,
                0L,
                0L,
                true,
                null,
                null,
                null,
                null
            )
            initialTask = task
            dateTime.value = now.timeInMillis
            assignedAgentId.value = authRepository.agentId
        }
        // Runs last, so it overrides any canSave result from checkCanSave: true when creating a
        // task, false when editing one until the user changes a field.
        updateState {
            copy(
                clientId = clientId,
                taskId = taskId,
                canSave = taskId == 0L
            )
        }
    }

    /**
     * Each preset counts from the current moment, not from the time already chosen.
     */
    fun setDateTimeMinutes(minutes: Int) {
        val now = Calendar.getInstance()
        now.add(Calendar.MINUTE, minutes)
        dateTime.value = now.timeInMillis
    }

    fun setDateTimeHours(hours: Int) {
        val now = Calendar.getInstance()
        now.add(Calendar.HOUR, hours)
        dateTime.value = now.timeInMillis
    }

    fun setDateTimeDays(days: Int) {
        val now = Calendar.getInstance()
        now.add(Calendar.DATE, days)
        dateTime.value = now.timeInMillis
    }

    /**
     * Example: for a new task created at 12:00, initialTask is due at 12:10. A later call to
     * setDateTimeMinutes(5) sets 12:05, which differs from that time and falls before now plus 9
     * minutes, so canSave becomes false with ERROR_DATETIME_INVALID. If nothing has changed, the
     * nested checks keep canSave true only for a new task, whose taskId is 0.
     */
    private fun checkCanSave() {
        val task = initialTask ?: return

        var canSave = true
        var errorCode = ERROR_NO_ERROR

        // A changed time, with or without a changed text, must be at least nine minutes ahead.
        if (task.notifyTs != (dateTime.value ?: 0L) / 1000L &&
            (dateTime.value ?: 0L) < (System.currentTimeMillis() + 9 * 60 * 1000L)
        ) {
            canSave = false
            errorCode = ERROR_DATETIME_INVALID
        } else if (task.text == text.value) {
            if (task.notifyTs == (dateTime.value ?: 0L) / 1000L) {
                if (task.isImportant == isImportant.value) {
                    if (task.agentId == assignedAgentId.value) {
                        canSave = task.taskId == 0L
                    }
                }
            }
        }

        updateState {
            copy(
                canSave = canSave,
                errorCode = errorCode
            )
        }
    }

    /**
     * A taskId above 0 updates that task; otherwise a new task is created for the stored clientId.
     * Both paths pass the millisecond dateTime value as it is held.
     */
    fun save() {
        val screenState = _screenState.value ?: return

        val text = this.text.value ?: ""
        val notifyTs = this.dateTime.value ?: 0L
        val isImportant = this.isImportant.value ?: true
        val assignedAgentId = this.assignedAgentId.value ?: 0L

        if (screenState.taskId > 0L) {
            Herald.announce(Announcement.TASK_SAVE.tag("edit"))

            val liveData = tasksRepository.saveTask(
                screenState.taskId,
                text,
                notifyTs,
                isImportant,
                assignedAgentId
            )

            // A ViewModel has no lifecycle owner, so the observer is attached with observeForever
            // and detaches itself once a result or an error arrives; any other resource state
            // keeps it attached.
            val observer = object : Observer<Resource<Boolean>> {
                override fun onChanged(value: Resource<Boolean>) {
                    ResourceHandler.of(value)
                        .result {
                            liveData.removeObserver(this)
                        }
                        .error {
                            liveData.removeObserver(this)
                        }
                        .handle()
                }
            }

            liveData.observeForever(observer)
        } else {
            Herald.announce(Announcement.TASK_SAVE.tag("new"))

            // The returned value is not observed, so the screen gets no result from creation.
            tasksRepository.createTask(
                screenState.clientId,
                text,
                notifyTs,
                isImportant,
                assignedAgentId
            )
        }
    }

    /**
     * Uses the taskId from the screen state, which is 0 until setArgs has been given a task id.
     */
    fun complete() {
        val screenState = _screenState.value ?: return

        val liveData = tasksRepository.completeTask(screenState.taskId)

        val observer = object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .result {
                        liveData.removeObserver(this)
                    }
                    .error {
                        liveData.removeObserver(this)
                    }
                    .handle()
            }
        }

        liveData.observeForever(observer)
    }

    fun delete() {
        val screenState = _screenState.value ?: return

        val liveData = tasksRepository.deleteTask(screenState.taskId)

        val observer = object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .result {
                        liveData.removeObserver(this)
                    }
                    .error {
                        liveData.removeObserver(this)
                    }
                    .handle()
            }
        }

        liveData.observeForever(observer)
    }

    /**
     * Applies the updater to a copy of the current state and publishes the result; when no state
     * is present, it does nothing.
     */
    private fun updateState(updater: ScreenState.() -> ScreenState) {
        val oldState = _screenState.value
        if (oldState != null) {
            val newState = updater(oldState)
            Logs.task.d("Update edit task screen state to $newState")
            _screenState.value = newState
        }
    }

}
