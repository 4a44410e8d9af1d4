/*
 * Filters task lists by agent ids, empty by default, and type strings, "active" and "fired" by
 * default.
 */
package com.fensanix.mobile.model.repository.tasks

data class TasksFilter(
    val agents: List<Long> = emptyList(),
    val types: List<String> = listOf("active", "fired")
)
