package com.fensanix.mobile.model.pojo.group

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

/**
 * Ответ содержащий список групп
 * [groups] – приходящий список
 */
class GroupsResponse : Response() {

    /**
     * Gson sets this by reflection; reading it when "groups" was absent throws.
     */
    @SerializedName("groups")
    lateinit var groups: List<ApiGroup>

}
