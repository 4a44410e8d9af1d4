/*
 * Receives the outcome of getTokenAsync: a token string or the failure.
 */
package recaptcha

interface TokenCallback {
    fun onSuccess(token: String)
    fun onError(exception: Throwable)
}
