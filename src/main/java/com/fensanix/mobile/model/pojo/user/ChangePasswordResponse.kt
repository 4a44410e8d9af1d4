/*
 * Password-change reply filled by Gson that adds the new access token; reading it before it is set
 * throws.
 */
package com.fensanix.mobile.model.pojo.user

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class ChangePasswordResponse : Response() {
    @SerializedName("access_token")
    lateinit var accessToken: String
}
