package com.fensanix.mobile.model.pojo.task

import com.fensanix.mobile.model.pojo.Response
import com.google.gson.annotations.SerializedName

/**
 * Number of fired tasks of the site.
 */
class CountFiredResponse : Response() {
    @SerializedName("count")
    val count: Int = 0
}
