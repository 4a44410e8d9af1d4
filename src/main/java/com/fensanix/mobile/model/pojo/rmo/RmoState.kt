/*
 * Gson-mapped snapshot of three non-null availability and call flags, read from the annotated JSON
 * keys.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName

data class RmoState(
    @SerializedName("available_for_calls") val availableForCalls: Boolean,
    @SerializedName("available_for_mobile_calls") val availableForMobileCalls: Boolean,
    @SerializedName("on_call") val onCall: Boolean
)
