/*
 * Copies session information with its expiry moved later, by 600,000 ms (ten minutes) by default,
 * or reset to the current time.
 */
package zaltafen.sdk.session.domain.utils.extensions

import zaltafen.sdk.session.domain.models.SessionInformation

internal fun SessionInformation.addMinutes(additionalTime: Long = 600 * 1000): SessionInformation =
    copy(expiresTime = expiresTime + additionalTime)

internal fun SessionInformation.overrideTime(): SessionInformation = copy(
    expiresTime = System.currentTimeMillis(),
)
