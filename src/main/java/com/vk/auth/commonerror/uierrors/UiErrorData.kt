/*
 * Payloads handed to the view delegates: every variant carries the message and the raw error, and
 * only Alert and Fullscreen add a title.
 */
package com.vk.auth.commonerror.uierrors

import com.vk.auth.commonerror.error.api.ApiRawError

sealed class UiErrorData(val message: String, val rawError: ApiRawError) {
    class Alert(message: String, val title: String, rawError: ApiRawError) : UiErrorData(message, rawError)
    class Fullscreen(message: String, val title: String, rawError: ApiRawError) : UiErrorData(message, rawError)
    class Input(message: String, rawError: ApiRawError) : UiErrorData(message, rawError)
}
