/*
 * Holds a session ID together with its expiry time as a Long.
 */
package zaltafen.sdk.session.data.models.storage

class SessionInformationStorage(
    val id: String,
    val expiresTime: Long
)
