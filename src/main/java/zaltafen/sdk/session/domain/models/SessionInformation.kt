/*
 * Stored session ID with its absolute expiry time in milliseconds.
 */
package zaltafen.sdk.session.domain.models

internal data class SessionInformation(
    val id: String,
    val expiresTime: Long
)
