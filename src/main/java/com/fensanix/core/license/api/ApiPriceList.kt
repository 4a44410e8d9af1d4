/*
 * Gson-mapped price list giving its id, currency and region.
 */
package com.fensanix.core.license.api

import com.google.gson.annotations.SerializedName

data class ApiPriceList(
    @SerializedName("currency")
    val currency: String?,

    @SerializedName("pricelist_id")
    val priceListId: Int,

    @SerializedName("region_of_pricelist")
    val regionOfPriceList: String?,
) {
    /**
     * Either match is enough; both comparisons are case-sensitive, and a null field never matches.
     */
    fun isRu(): Boolean = regionOfPriceList == "ru" || currency == "RUB"
}
