/*
 * Gson model of an error body, with an "ok" flag and either a field-to-reason map or a plain list
 * of codes. errors turns either form into one map. The companion holds the key and reason strings
 * that callers compare against.
 */
package com.fensanix.mobile.network.retrofit.error

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("ok") val isOk: Boolean,
    @SerializedName("violation_list") val violationList: Map<String, String>? = null,
    @SerializedName("error_list") val errorList: List<String>? = null,
) {

    /**
     * A non-null violationList is returned as is, even when it is empty. Otherwise each errorList
     * code becomes a key with value "": ["timeout"] gives {"timeout": ""}.
     */
    val errors: Map<String, String>
        get() {
            if (violationList != null) return violationList
            // If both lists are null, the result is an empty map.
            return errorList?.associateWith { "" } ?: emptyMap()
        }

    companion object {
        const val ERROR_DISPLAY_NAME = "display_name"
        const val ERROR_ACCESS_TOKEN = "access_token"
        const val ERROR_EMAIL = "email"
        const val ERROR_NEW_PASSWORD = "new_password"
        const val ERROR_PHONE = "agent_phone"

        const val ERROR_WRONG_PASSWORD = "access_denied"
        const val ERROR_EMAIL_NOT_UNIQUE = "not_unique"
        const val ERROR_NEW_PASSWORD_WEAK = "weak_password"

        /**
         * Some constants share one string, so matching either one also matches the other.
         */
        const val ERROR_EMAIL_INVALID = "invalid_value"
        const val ERROR_PHONE_INVALID = "invalid_value"
        /**
         * ERROR_DISPLAY_NAME_EMPTY and ERROR_ACCESS_TOKEN_REQUIRED are equal here too.
         */
        const val ERROR_DISPLAY_NAME_EMPTY = "is_required"
        const val ERROR_ACCESS_TOKEN_REQUIRED = "is_required"

        const val ERROR_INTERNAL_SERVER_ERROR = "internal_server_error"
    }
}
