// Stand-in for Google's reCAPTCHA client (com.google.android.recaptcha.RecaptchaClient).
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}
