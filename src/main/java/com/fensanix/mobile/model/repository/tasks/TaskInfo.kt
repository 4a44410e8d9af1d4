/*
 * Bundles a task id and its status string with a Runnable callback in one value.
 */
package com.fensanix.mobile.model.repository.tasks

data class TaskInfo(
    val taskId: Long,
    val actualStatus: String,
    val callback: Runnable
)
