/*
 * Response subclass whose timezones list is filled by Gson; reading timezones before it is set
 * throws.
 */
package com.fensanix.mobile.model.pojo.agent

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class TimezoneResponse : Response() {
    @SerializedName("timezones") lateinit var timezones: List<Timezone>
}
