/*
 * Sealed error type whose one case, Unknown, carries only an Int code.
 */
package domain

sealed interface AiError {
    data class Unknown(val code: Int) : AiError
}
