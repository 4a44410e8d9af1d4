/*
 * Groups shared constants into nested objects: millisecond time spans, no-op functions, HTTP
 * status codes, preference file names, and Russian messages about session ID handling.
 */
package zaltafen.sdk.global.utils

/** Содержит не привязанные к какому-то объекту константы */
internal object Constants {

    object TimeConstants {

        /**
         * Values are milliseconds, so MINUTE is 60,000 and HOUR is 3,600,000.
         */
        const val SECOND = 1_000L
        const val TENTH_OF_SECOND = 100L

        const val MINUTE = 60 * SECOND
        const val HOUR = 60 * MINUTE

        /**
         * 10 × 60,000 = 600,000 ms.
         */
        const val TEN_MINUTES = 10 * MINUTE
    }

    object ValueConstants {

        /**
         * Shared no-op functions, one taking no argument and one taking a Long.
         */
        internal val EMPTY_LAMBDA: () -> Unit = {}
        internal val EMPTY_LAMBDA_OF_LONG: (Long) -> Unit = {}

    }

    object NetworkResponseCode {

        const val SUCCESS = 200
        const val NO_CONTENT = 204

        const val BAD_REQUEST = 400
        const val INTERNAL_SERVER_ERROR = 500

    }

    object SharedPref {

        const val SESSION_STORE = "session_store"

        const val CONFIG = "_sber_id_cache_preference_key"
    }

    object StringConstants {
        const val BLANK = ""
    }

    /**
     * Messages for sending and invalidating an ID, a disabled feature, and ID checks for an empty
     * value, a pattern mismatch and excess length.
     */
    object SessionSessionIDAnswersMessage {
        const val startedMessage = "ID успешно отправлен"
        const val stoppedMessage = "ID успешно инвалидирован"

        const val featureIsDisabledNowMessage = "Сейчас функция недоступна или выключена"

        const val emptyError = "ID не может быть пустым"
        const val notMatchRegexError = "ID не соответствует необходимому содержанию"
        const val overLengthError = "ID не соответствует максимальной длинне"
    }

}
