/*
 * Holds the session record parsed by Gson, nesting the page visits, campaign tags and geolocation;
 * utm, ip and geoip are nullable.
 */
package com.fensanix.mobile.model.pojo.session

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Session(
    @SerializedName("created_ts") val createdTs: Long,
    @SerializedName("prechat_navigates") val prechatNavigates: ArrayList<PrechatNavigate>,
    @SerializedName("utm") val utm: Utm?,
    @SerializedName("ip") val ip: String?,
    @SerializedName("geoip") val geoIp: GeoIp?,
)
