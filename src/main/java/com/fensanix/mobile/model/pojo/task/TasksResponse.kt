package com.fensanix.mobile.model.pojo.task

import com.fensanix.mobile.model.pojo.Response
import com.google.gson.annotations.SerializedName

/**
 * One page of tasks. total is the number of tasks on this page, grandTotal the number over all
 * pages.
 */
class TasksResponse : Response() {
    @SerializedName("reminders")
    val tasks: List<Task>? = null

    @SerializedName("total")
    val total: Int = 0

    @SerializedName("grand_total")
    val grandTotal: Int = 0
}
