/*
 * Extends Response with a Gson-filled bots list that stays unset until assigned.
 */
package com.fensanix.mobile.model.pojo.bot

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class BotsResponse : Response () {
    @SerializedName("bots")
    lateinit var bots: List<ApiBot>
}
