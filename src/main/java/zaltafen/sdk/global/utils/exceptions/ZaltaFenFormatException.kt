package zaltafen.sdk.global.utils.exceptions

/**
 * Исключение ошибки формата.
 */
internal class ZaltaFenFormatException(override val message: String?) : ZaltaFenException()
