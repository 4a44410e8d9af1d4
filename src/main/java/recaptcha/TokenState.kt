/*
 * Holds a token's state: not yet initialized, a token string, or a failure.
 */
package recaptcha

sealed class TokenState {

    object NotInitialized: TokenState()

    data class Success(val token: String): TokenState()

    data class Error(val error: Throwable): TokenState()
}
