// Stand-in for Google's reCAPTCHA action (com.google.android.recaptcha.RecaptchaAction).
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val SIGNUP = RecaptchaAction("signup")
    }
}
