/*
 * Holds a signing reply for Gson: an ok flag, a sign string, a timestamp read from ts, and error
 * and warning lists, each with a default.
 */
package com.fensanix.mobile.model.pojo.auth

import com.google.gson.annotations.SerializedName

data class SignResponse(
    @SerializedName("ok") val ok: Boolean = false,
    @SerializedName("sign") val sign: String = "",
    @SerializedName("ts") val timestamp: Long = 0L,
    @SerializedName("error_list") val errors: List<String> = emptyList(),
    @SerializedName("warning_list") val warnings: List<String> = emptyList()
)
