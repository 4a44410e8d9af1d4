/*
 * Response subclass adding a result list, which is lateinit, so reading it before it is set
 * throws.
 */
package com.fensanix.mobile.model.pojo.message

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class WsMessageResponse : Response() {

    @SerializedName("result")
    lateinit var result: List<WsMessageResponseItem>
}
