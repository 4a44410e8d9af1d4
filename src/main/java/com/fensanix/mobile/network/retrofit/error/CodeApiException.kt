/*
 * Error carrying a numeric code and optional text, both shown by toString.
 */
package com.fensanix.mobile.network.retrofit.error

class CodeApiException(val code: Int, val text: String = "") : JivoApiException() {
    override fun toString(): String {
        return "CodeApiException(code=$code, text='$text')"
    }
}
