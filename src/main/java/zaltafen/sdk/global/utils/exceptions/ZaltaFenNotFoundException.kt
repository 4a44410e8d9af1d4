package zaltafen.sdk.global.utils.exceptions

/**
 * Исключение ошибки ненайденной зависимости.
 */
internal class ZaltaFenNotFoundException(override val message: String?) : ZaltaFenException()
