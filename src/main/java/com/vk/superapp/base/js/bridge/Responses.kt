/*
 * Gson-mapped data classes describe the error payloads the bridge can serialize. Each Reason class
 * pairs a fixed default error_code with a default error_reason, except ReasonCustom and
 * ReasonNoAds, whose reason text must be given. AuthError, ApiError and ClientError each wrap an
 * error_data object under a fixed default error_type string. In ClientError.ErrorData, a Type
 * value names the reason, and a nullable field with the same JSON key can carry that reason's
 * object.
 */
package com.vk.superapp.base.js.bridge

import com.google.gson.annotations.SerializedName

/**
 * Declares no members of its own and only groups the nested payload types under one name, so
 * callers refer to them as Responses.ReasonUserDenied and so on.
 */
interface Responses {

    /**
     * Both fields have defaults, so ReasonUnknownError() serializes as
     * {"error_code":1,"error_reason":"Unknown error"} with no arguments.
     */
    data class ReasonUnknownError(
        @SerializedName("error_code")
        val errorCode: Int = 1,
        @SerializedName("error_reason")
        val errorReason: String = "Unknown error"
    )

    /**
     * The Reason classes from here through ReasonUninitializedApp follow one pattern: error_code
     * runs from 2 to 12 in declaration order, and each has a fixed English default message that
     * callers may override.
     */
    data class ReasonMissingParams(
        @SerializedName("error_code")
        val errorCode: Int = 2,
        @SerializedName("error_reason")
        val errorReason: String = "Missing required params"
    )

    data class ReasonConnectionLost(
        @SerializedName("error_code")
        val errorCode: Int = 3,
        @SerializedName("error_reason")
        val errorReason: String = "Connection lost"
    )

    data class ReasonUserDenied(
        @SerializedName("error_code")
        val errorCode: Int = 4,
        @SerializedName("error_reason")
        val errorReason: String = "User denied"
    )

    data class ReasonInvalidParams(
        @SerializedName("error_code")
        val errorCode: Int = 5,
        @SerializedName("error_reason")
        val errorReason: String = "Invalid params"
    )

    data class ReasonUnsupportedPlatform(
        @SerializedName("error_code")
        val errorCode: Int = 6,
        @SerializedName("error_reason")
        val errorReason: String = "Unsupported platform"
    )

    data class ReasonNoDevicePermission(
        @SerializedName("error_code")
        val errorCode: Int = 7,
        @SerializedName("error_reason")
        val errorReason: String = "No device permission"
    )

    data class ReasonNeedUserPermission(
        @SerializedName("error_code")
        val errorCode: Int = 8,
        @SerializedName("error_reason")
        val errorReason: String = "Need user permission"
    )

    data class ReasonActionCantUseInBackground(
        @SerializedName("error_code")
        val errorCode: Int = 9,
        @SerializedName("error_reason")
        val errorReason: String = "This action can not be performed in the background"
    )

    data class ReasonRequestsLimitReached(
        @SerializedName("error_code")
        val errorCode: Int = 10,
        @SerializedName("error_reason")
        val errorReason: String = "Requests limit reached"
    )

    data class ReasonAccessDenied(
        @SerializedName("error_code")
        val errorCode: Int = 11,
        @SerializedName("error_reason")
        val errorReason: String = "Access denied"
    )

    data class ReasonUninitializedApp(
        @SerializedName("error_code")
        val errorCode: Int = 12,
        @SerializedName("error_reason")
        val errorReason: String = "Uninitialized App"
    )

    /**
     * Code 13 is the only default here, and errorReason has none, so ReasonCustom("text") is the
     * shortest call and yields {"error_code":13,"error_reason":"text"}.
     */
    data class ReasonCustom(
        @SerializedName("error_code")
        val errorCode: Int = 13,
        @SerializedName("error_reason")
        val errorReason: String
    )

    /**
     * The default code jumps from 13 to 20, so codes 14 to 19 are not produced by any class in
     * this file; the reason text must be passed in.
     */
    data class ReasonNoAds(
        @SerializedName("error_code")
        val errorCode: Int = 20,
        @SerializedName("error_reason")
        val errorReason: String
    )

    /**
     * errorData has no default, so every AuthError needs an ErrorData, even if all its fields are
     * null.
     */
    data class AuthError(
        @SerializedName("error_type")
        val errorType: String = "auth_error",
        @SerializedName("error_data")
        val errorData: ErrorData
    ) {
        // All three fields default to null, and Gson by default omits null fields when writing, so
        // ErrorData() serializes as an empty object.
        data class ErrorData(
            @SerializedName("error")
            val error: String? = null,
            @SerializedName("error_reason")
            val errorReason: String? = null,
            @SerializedName("error_description")
            val errorDescription: String? = null,
        )
    }

    /**
     * Serializes with error_type "api_error" unless another string is passed in.
     */
    data class ApiError(
        @SerializedName("error_type")
        val errorType: String = "api_error",
        @SerializedName("error_data")
        val errorData: ErrorData
    ) {

        /**
         * errorCode and errorMsg have no defaults and must always be supplied; requestParams stays
         * null, and is therefore left out, unless a list is given.
         */
        data class ErrorData(
            @SerializedName("error_code")
            val errorCode: Int,
            @SerializedName("error_msg")
            val errorMsg: String,
            @SerializedName("request_params")
            val requestParams: List<RequestParams>? = null
        ) {
            /**
             * Each entry becomes {"key":...,"value":...}; value may be null while key may not.
             */
            data class RequestParams(
                @SerializedName("key")
                val key: String,
                @SerializedName("value")
                val value: String? = null
            )
        }
    }

    /**
     * The requestId key is written in camel case, unlike the snake_case keys elsewhere in this
     * file, so consumers must read exactly "requestId".
     */
    data class ClientError(
        @SerializedName("error_type")
        val errorType: String = "client_error",
        @SerializedName("error_data")
        val errorData: ErrorData,
        @SerializedName("requestId")
        val requestId: String? = null
    ) {
        /**
         * Only type is required. Each nullable field's JSON key equals the serialized name of one
         * Type constant; for example, REASON_USER_DENIED is written as "reason_user_denied", the
         * key of reasonUserDenied. The constructor does not check that the matching field is set
         * or that the others are null.
         */
        data class ErrorData(
            @SerializedName("type")
            val type: Type,
            @SerializedName("error_description")
            val errorDescription: String? = null,
            @SerializedName("reason_unknown_error")
            val reasonUnknownError: ReasonUnknownError? = null,
            @SerializedName("reason_missing_params")
            val reasonMissingParams: ReasonMissingParams? = null,
            @SerializedName("reason_connection_lost")
            val reasonConnectionLost: ReasonConnectionLost? = null,
            @SerializedName("reason_user_denied")
            val reasonUserDenied: ReasonUserDenied? = null,
            @SerializedName("reason_invalid_params")
            val reasonInvalidParams: ReasonInvalidParams? = null,
            @SerializedName("reason_unsupported_platform")
            val reasonUnsupportedPlatform: ReasonUnsupportedPlatform? = null,
            @SerializedName("reason_no_device_permission")
            val reasonNoDevicePermission: ReasonNoDevicePermission? = null,
            @SerializedName("reason_need_user_permission")
            val reasonNeedUserPermission: ReasonNeedUserPermission? = null,
            @SerializedName("reason_action_cant_use_in_background")
            val reasonActionCantUseInBackground: ReasonActionCantUseInBackground? = null,
            @SerializedName("reason_requests_limit_reached")
            val reasonRequestsLimitReached: ReasonRequestsLimitReached? = null,
            @SerializedName("reason_access_denied")
            val reasonAccessDenied: ReasonAccessDenied? = null,
            @SerializedName("reason_uninitialized_app")
            val reasonUninitializedApp: ReasonUninitializedApp? = null,
            @SerializedName("reason_custom")
            val reasonCustom: ReasonCustom? = null,
            @SerializedName("reason_no_ads")
            val reasonNoAds: ReasonNoAds? = null
        ) {
            // SerializedName on each constant makes Gson write and read the snake_case string
            // instead of the Kotlin constant name. Renaming a constant therefore does not change
            // the JSON, but editing an annotation does.
            enum class Type {
                @SerializedName("reason_unknown_error")
                REASON_UNKNOWN_ERROR,
                @SerializedName("reason_missing_params")
                REASON_MISSING_PARAMS,
                @SerializedName("reason_connection_lost")
                REASON_CONNECTION_LOST,
                @SerializedName("reason_user_denied")
                REASON_USER_DENIED,
                @SerializedName("reason_invalid_params")
                REASON_INVALID_PARAMS,
                @SerializedName("reason_unsupported_platform")
                REASON_UNSUPPORTED_PLATFORM,
                @SerializedName("reason_no_device_permission")
                REASON_NO_DEVICE_PERMISSION,
                @SerializedName("reason_need_user_permission")
                REASON_NEED_USER_PERMISSION,
                @SerializedName("reason_action_cant_use_in_background")
                REASON_ACTION_CANT_USE_IN_BACKGROUND,
                @SerializedName("reason_requests_limit_reached")
                REASON_REQUESTS_LIMIT_REACHED,
                @SerializedName("reason_access_denied")
                REASON_ACCESS_DENIED,
                @SerializedName("reason_uninitialized_app")
                REASON_UNINITIALIZED_APP,
                @SerializedName("reason_custom")
                REASON_CUSTOM,
                /**
                 * Adding a reason here also needs a Reason class and a matching nullable field in
                 * ErrorData to keep the key scheme aligned.
                 */
                @SerializedName("reason_no_ads")
                REASON_NO_ADS
            }
        }
    }
}
