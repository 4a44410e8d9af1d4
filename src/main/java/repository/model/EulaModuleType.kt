/*
 * Maps wire strings to EULA module kinds; mapFrom returns UNKNOWN for any string with no match.
 */
package repository.model

enum class EulaModuleType(val value: String) {
    UNKNOWN(""),
    AI_MODULE("AI_MODULE_OPENAI");

    companion object {
        fun mapFrom(value: String) = values().associateBy { it.value }[value] ?: UNKNOWN
    }
}
