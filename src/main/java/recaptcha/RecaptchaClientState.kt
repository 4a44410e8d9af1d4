/*
 * Models the reCAPTCHA client as not yet initialized, failed with a throwable, or ready.
 */
package recaptcha

import com.google.android.recaptcha.RecaptchaClient

sealed class RecaptchaClientState {
    object NotInitialized : RecaptchaClientState()
    data class Error(val error: Throwable) : RecaptchaClientState()
    data class Success(val client: RecaptchaClient) : RecaptchaClientState()
}
