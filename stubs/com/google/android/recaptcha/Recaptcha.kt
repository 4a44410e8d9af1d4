// Stand-in for Google's reCAPTCHA Enterprise client entry point (com.google.android.recaptcha.Recaptcha).
// There is no reCAPTCHA service in this build, so getClient always fails.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.failure(RecaptchaException("No reCAPTCHA service in this build"))
}
