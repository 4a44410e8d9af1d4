/*
 * Passes each reminder-updated socket event unchanged to the tasks repository, which applies the
 * update; createType supplies the Gson type for ReminderUpdatedMessage.
 */
package com.fensanix.mobile.network.socket.delegates

import async.Schedulers
import com.google.gson.reflect.TypeToken
import com.fensanix.mobile.model.pojo.socket.messages.ReminderUpdatedMessage
import com.fensanix.mobile.model.repository.tasks.TasksRepository
import com.fensanix.mobile.network.socket.SocketMessageDelegate
import java.lang.reflect.Type
import javax.inject.Inject

class ReminderUpdateDelegate
@Inject
constructor(
    schedulers: Schedulers,
    private val tasksRepository: TasksRepository
) : SocketMessageDelegate<ReminderUpdatedMessage>(schedulers) {

    override fun createType(): Type = object : TypeToken<ReminderUpdatedMessage>() {}.type

    override fun process(message: ReminderUpdatedMessage) {
        // The whole message is forwarded; no fields are checked or filtered here.
        tasksRepository.updateTask(message)
    }
}
