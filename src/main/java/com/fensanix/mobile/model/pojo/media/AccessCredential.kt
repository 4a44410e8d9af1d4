/*
 * Holds the signed upload fields that Gson reads from the JSON access_credential object, and
 * AccessResponse.requestBody sends all of them except url as multipart form parts.
 */
package com.fensanix.mobile.model.pojo.media

import com.google.gson.annotations.SerializedName

data class AccessCredential(
        @SerializedName("url") val url: String,
        @SerializedName("date") val date: String,
        @SerializedName("policy") val policy: String,
        @SerializedName("credential") val credential: String,
        @SerializedName("algorithm") val algorithm: String,
        @SerializedName("signature") val signature: String,
        @SerializedName("key") val key: String,
        @SerializedName("acl") val acl: String)
