/*
 * Gson-mapped license record whose @SerializedName keys bind snake_case JSON to camelCase fields;
 * every field except licenseId is nullable, and the price list nests as ApiPriceList.
 */
package com.fensanix.core.license.api

import com.google.gson.annotations.SerializedName

data class ApiLicense(
    @SerializedName("license_id")
    val licenseId: Int,

    @SerializedName("plan_id")
    val planId: String?,

    @SerializedName("users_count")
    val usersCount: Int?,

    @SerializedName("start_date")
    val startDate: Long?,

    @SerializedName("end_date")
    val endDate: Long?,

    @SerializedName("pricelist")
    val priceList: ApiPriceList?,

    @SerializedName("type")
    val type: String?,
)
