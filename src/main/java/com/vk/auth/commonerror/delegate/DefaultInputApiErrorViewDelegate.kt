/*
 * Routes the raw error inside input error data to one of the optional callbacks and reports
 * whether one ran. A VkRawError is matched on its error code, with code 5 further split by
 * subcode. An OauthRawError is matched on its error string, and any other raw error type returns
 * false. A matched case whose callback is null also returns false, so the caller can fall back to
 * its own handling.
 */
package com.vk.auth.commonerror.delegate

import com.vk.auth.commonerror.error.api.OauthRawError
import com.vk.auth.commonerror.error.api.VkRawError
import com.vk.auth.commonerror.uierrors.UiErrorData

class DefaultInputApiErrorViewDelegate(
    private val onCodeRequiredArgsNotFound: Callback? = null,
    private val onCodePhoneParamPhone: Callback? = null,
    private val onCodePhoneAlreadyUsed: Callback? = null,
    private val onCodeNotFound: Callback? = null,
    private val onCodeSignUpCodeIncorrect: Callback? = null,
    private val onIncorrectLoginData: Callback? = null,
    private val onCodeUserHasNeitherPasswordNorPhone: Callback? = null,
    private val onCodeAccessDenied: Callback? = null,
    private val onPasskeyAuthError: Callback? = null,
) : InputApiErrorViewDelegate {

    override fun showInputError(data: UiErrorData.Input): Boolean {
        return when (val rawError = data.rawError) {
            is VkRawError -> {
                // Example: errorCode 1004 runs onCodePhoneAlreadyUsed and returns true if that
                // callback was given, else false; an unlisted code such as 7 returns false.
                when (rawError.errorCode) {
                    100 -> runCallback(onCodeRequiredArgsNotFound, data)
                    1000 -> runCallback(onCodePhoneParamPhone, data)
                    1004 -> runCallback(onCodePhoneAlreadyUsed, data)
                    104 -> runCallback(onCodeNotFound, data)
                    1110 -> runCallback(onCodeSignUpCodeIncorrect, data)
                    106 -> runCallback(onCodeUserHasNeitherPasswordNorPhone, data)
                    15 -> runCallback(onCodeAccessDenied, data)
                    // Code 5 reaches a callback only with subcode 1130; any other subcode counts
                    // as unrecognised.
                    5 -> {
                        when (rawError.errorSubcode) {
                            1130 -> runCallback(onPasskeyAuthError, data)
                            else -> false
                        }
                    }
                    else -> false
                }
            }
            is OauthRawError -> {
                // Both strings share onIncorrectLoginData; matching is exact and case-sensitive.
                when (rawError.error) {
                    "need_authcheck", "invalid_client" -> runCallback(onIncorrectLoginData, data)
                    else -> false
                }
            }
            else -> false
        }
    }

    private companion object {

        /**
         * Turns a missing callback into false, so a true result always means a callback ran.
         */
        private fun runCallback(callback: Callback?, input: UiErrorData.Input): Boolean {
            return if (callback != null) {
                callback.run(input)
                true
            } else {
                false
            }
        }
    }

    /**
     * A fun interface, so callers can pass lambdas; each callback gets the whole input data, not
     * only the raw error.
     */
    fun interface Callback {

        fun run(data: UiErrorData.Input)
    }
}
