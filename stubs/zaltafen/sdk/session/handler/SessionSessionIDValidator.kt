// Stand-in for a missing part of the vendor sign-in SDK (zaltafen.sdk): checks a session ID before
// it is sent. An ID must be non-empty, at most MAX_LENGTH characters, and made of letters, digits,
// '.', '_' and '-'.
package zaltafen.sdk.session.handler

import zaltafen.sdk.session.utils.SessionIDAnswers

internal object SessionSessionIDValidator {
    private const val MAX_LENGTH = 256
    private val ALLOWED = Regex("[A-Za-z0-9._-]+")

    fun validate(sessionID: String): Pair<Boolean, SessionIDAnswers> = when {
        sessionID.isEmpty() -> false to SessionIDAnswers.IDIsTooShort
        sessionID.length > MAX_LENGTH -> false to SessionIDAnswers.IDIsTooLong
        !ALLOWED.matches(sessionID) -> false to SessionIDAnswers.IDIsNotValid
        else -> true to SessionIDAnswers.Started
    }
}
