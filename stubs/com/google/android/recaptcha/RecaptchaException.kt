// Stand-in for Google's reCAPTCHA error (com.google.android.recaptcha.RecaptchaException).
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
