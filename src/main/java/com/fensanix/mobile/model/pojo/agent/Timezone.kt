/*
 * Gson-mapped timezone entry with a code, English and Russian display names, and a numeric id.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName

data class Timezone(
    @SerializedName("code") val code: String,
    @SerializedName("display_name_en") val displayNameEn: String,
    @SerializedName("display_name_ru") val displayNameRu: String,
    @SerializedName("timezone_id") val timezoneId: Int
)
