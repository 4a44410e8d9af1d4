/*
 * SDK exception carrying an optional HTTP status code and an optional message.
 */
package zaltafen.sdk.global.utils.exceptions

internal data class ZaltaFenServerException(
    val httpCode: Int? = null,
    override val message: String? = null
) : ZaltaFenException()
