/*
 * Holds the campaign tags of a session, read from its utm JSON object.
 */
package com.fensanix.mobile.model.pojo.session

import com.google.gson.annotations.SerializedName

data class Utm(
    @SerializedName("campaign") val campaign: String? = null,
    @SerializedName("source") val source: String?
)
