/*
 * Base error type for the API layer, holding an error map. from turns a map into a typed subclass
 * by checking for known keys, so callers can catch a specific case. Maps with no known key come
 * back as a plain JivoApiException that keeps the whole map.
 */
package com.fensanix.mobile.network.retrofit.error

/**
 * The subclasses below call this with no argument, so their errors map is empty.
 */
open class JivoApiException(val errors: Map<String, String> = emptyMap()) : RuntimeException() {

    companion object {
        private const val INCORRECT_PASSWORD = "user_not_found_or_invalid_password"
        private const val WIDGET_LIMIT = "widget_limit"
        private const val USERS_LIMIT = "users_limit"
        private const val USER_BLOCKED = "account_is_blocked"
        private const val UNAVAILABLE_FOR_COUNTRY = "service_unavailable_for_country"
        private const val TEMPORARILY_UNAVAILABLE = "temporarily_unavailable"
        private const val UPDATE_NEEDED = "technical"
        private const val MAINTENANCE = "maintenance"
        private const val TIMEOUT_EXCEPTION = "timeout"
        private const val DNS_EXCEPTION = "dns"
        private const val TECHNICAL_ERROR = "tech_error"
        private const val INVALID_TOKEN = "invalid_token"
        private const val MFA_REQUIRED = "mfa_required"
        private const val INTERNAL_SERVER_ERROR = "internal_server_error"

        @JvmStatic
        fun from(errors: Map<String, String>): JivoApiException {
            // Only keys are tested and values are ignored. The first matching branch wins:
            // {"widget_limit", "timeout"} gives WidgetLimitApiException.
            errors.apply {
                return when {
                    containsKey(INCORRECT_PASSWORD) -> UserNotFoundApiException()
                    containsKey(WIDGET_LIMIT) -> WidgetLimitApiException()
                    containsKey(USERS_LIMIT) -> UsersLimitApiException()
                    containsKey(USER_BLOCKED) -> UserBlockedApiException()
                    containsKey(UNAVAILABLE_FOR_COUNTRY) -> UnavailableForCountryApiException()
                    containsKey(TEMPORARILY_UNAVAILABLE) -> TemporarilyUnavailableApiException()
                    containsKey(MAINTENANCE) -> MaintenanceApiException()
                    containsKey(TIMEOUT_EXCEPTION) -> TimeoutApiException()
                    containsKey(DNS_EXCEPTION) -> DnsApiException()
                    containsKey(TECHNICAL_ERROR) -> TechnicalApiException()
                    containsKey(INVALID_TOKEN) -> InvalidTokenApiException()
                    // The session id is read from the same map under "sessionId", and a missing
                    // entry gives "".
                    containsKey(MFA_REQUIRED) -> MfaRequiredException(this["sessionId"] ?: "")
                    containsKey(INTERNAL_SERVER_ERROR) -> InvalidServerErrorException()
                    else -> JivoApiException(this)
                }
            }
        }
    }

    /**
     * For every class except InvalidServerErrorException this is the map's toString. For example,
     * MaintenanceApiException gives "{}" because its errors map is empty.
     */
    override fun getLocalizedMessage(): String {
        return when (this) {
            is InvalidServerErrorException -> "Invalid server"
            else -> errors.toString()
        }
    }
}
