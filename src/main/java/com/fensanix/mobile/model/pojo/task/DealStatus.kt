package com.fensanix.mobile.model.pojo.task

import com.google.gson.annotations.SerializedName

/**
 * Deal status of a client. color is the colour string the status is shown in.
 */
data class DealStatus(
    @SerializedName("color")
    val color: String?
)
