/*
 * Models the JSON body of an authentication reply, mapping each property to the snake_case key in
 * its @Json annotation. When their keys are absent, the two lists, the token and the endpoints map
 * fall back to empty values. The nullable objects and strings have no defaults and stay null.
 */
package com.fensanix.mobile.model.pojo.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "ok") val ok: Boolean,
    @Json(name = "error_list") val errors: List<String> = emptyList(),
    @Json(name = "warning_list") val warnings: List<String> = emptyList(),
    @Json(name = "access_token") val token: String = "",
    @Json(name = "endpoint_list") val endpoints: Map<String, String> = emptyMap(),
    @Json(name = "client_access") val clientAccess: ClientAccess?,
    @Json(name = "client_info") val clientInfo: ClientInfo?,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "vk_access_token") val vkAccessToken: String?
) {

    @JsonClass(generateAdapter = true)
    data class ClientInfo(
        @Json(name = "sber_id") val zaltaFen: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "phone") val phone: String?,
        @Json(name = "email") val email: String?,
        @Json(name = "vk_id") val vkId: String?
    )

    companion object {
        /**
         * These are keys to look up in endpoints. The map holds only what the server sent, so a
         * lookup with any of them can return null.
         */
        const val ENDPOINT_ADMIN: String = "admin"
        const val ENDPOINT_SHARD: String = "shard"
        const val ENDPOINT_CHAT_SERVER: String = "chatserver"
        const val ENDPOINT_CODE_HOST: String = "code_host"
    }
}
