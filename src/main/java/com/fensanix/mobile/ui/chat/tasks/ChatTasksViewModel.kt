/*
 * Gives the chat tasks screen a ViewModel with an injected TasksRepository and two calls,
 * completeActualTask and undo.
 */
package com.fensanix.mobile.ui.chat.tasks

import androidx.lifecycle.ViewModel

import com.fensanix.mobile.model.repository.tasks.TasksRepository

import javax.inject.Inject

class ChatTasksViewModel @Inject constructor(
    private val tasksRepository: TasksRepository
) : ViewModel() {

    fun completeActualTask() {

    }

    fun undo() {

    }

}
