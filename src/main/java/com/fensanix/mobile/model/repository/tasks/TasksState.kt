/*
 * Holds one snapshot of the task list: the login transition, the filter, the loaded ids, the
 * paging offset, the grand total and the fired count.
 */
package com.fensanix.mobile.model.repository.tasks

data class TasksState(
    val loginState: TasksLoginState = TasksLoginState(),
    val filter: TasksFilter = TasksFilter(),
    val tasks: List<Long> = emptyList(),
    val offset: Int = 0,
    val grandTotal: Int = 0,
    val firedCount: Int = 0
)
