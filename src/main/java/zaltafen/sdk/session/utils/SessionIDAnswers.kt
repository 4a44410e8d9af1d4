package zaltafen.sdk.session.utils

/**
 * Represents the potential outcomes of a session ID operation.
 *
 * Each state provides a specific message detailing the result of the operation.
 */
@Suppress("MaxLineLength")
sealed class SessionIDAnswers(val message: String) {

    /**
     * Indicates that the feature is currently disabled or unavailable.
     */
    object FeatureIsDisabledNow : SessionIDAnswers("Сейчас функция недоступна или выключена")

    /**
     * Indicates that the session ID has been successfully sent.
     */
    object Started : SessionIDAnswers("ID успешно отправлен")

    /**
     * Indicates that the session ID has been successfully invalidated.
     */
    object Stopped : SessionIDAnswers("ID успешно инвалидирован")

    /**
     * Represents a failure due to an empty session ID.
     */
    object IDIsTooShort : SessionIDAnswers("ID не может быть пустым")

    /**
     * Indicates a failure due to an excessively long session ID.
     */
    object IDIsTooLong : SessionIDAnswers("ID не соответствует максимальной длинне")

    /**
     * Represents a failure due to an invalid session ID.
     */
    object IDIsNotValid : SessionIDAnswers("ID не соответствует необходимому содержанию")
}
