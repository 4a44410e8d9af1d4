/*
 * Lists account states with their wire strings and maps them to and from a JSON object under the
 * key value.
 */
package com.vk.superapp.sessionmanagment.api.domain

import org.json.JSONObject

enum class UserState(val value: String) {
    NORMAL("normal"),
    BLOCKED("blocked"),
    DEACTIVATED("deactivated"), ;

    companion object {
        /**
         * Unknown or empty strings give null rather than a default state.
         */
        fun findByValue(value: String): UserState? = entries.find { it.value == value }

        fun from(json: JSONObject): UserState? = findByValue(json.optString("value"))
    }

    fun toJsonObject(): JSONObject = JSONObject()
        .put("value", value)
}
