/*
 * Holds the geolocation details Gson reads from a session's geoip JSON object, mapping its
 * snake_case keys onto camelCase properties.
 */
package com.fensanix.mobile.model.pojo.session

import com.google.gson.annotations.SerializedName

data class GeoIp(
    @SerializedName("country") val country: String,
    @SerializedName("region") val region: String,
    @SerializedName("city") val city: String,
    @SerializedName("organization") val organization: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("isp") val isp: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("region_code") val regionCode: String,
)
