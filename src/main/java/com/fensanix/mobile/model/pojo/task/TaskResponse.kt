package com.fensanix.mobile.model.pojo.task

import com.fensanix.mobile.model.pojo.Response
import com.google.gson.annotations.SerializedName

class TaskResponse : Response() {
    /**
     * Reading this when "reminder" was absent throws UninitializedPropertyAccessException.
     */
    @SerializedName("reminder")
    lateinit var task: Task
}
