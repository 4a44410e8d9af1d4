/*
 * Holds an access token and a map of endpoint names to values, each empty when absent.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientAccess(
  @Json(name = "access_token")
  val token: String = "",
  @Json(name = "endpoint_list")
  val endpoints: Map<String, String> = emptyMap()
)
