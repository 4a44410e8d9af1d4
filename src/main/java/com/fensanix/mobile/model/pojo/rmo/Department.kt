/*
 * Gson-mapped department record with an id, a display name and a nullable integer list.
 */
package com.fensanix.mobile.model.pojo.rmo

import com.google.gson.annotations.SerializedName

data class Department(
  @SerializedName("department_id") val departmentId: String,
  @SerializedName("display_name") val displayName: String,
  @SerializedName("agents") val agents: List<Int>?
)
