package zaltafen.sdk.global.utils.exceptions

/**
 * Базовый класс для исключений СДК.
 */
internal open class ZaltaFenException(
    override val message: String? = null,
) : Exception()
