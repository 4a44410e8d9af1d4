/*
 * Error callback that reports the throwable itself, rather than a fixed error code, as a failure
 * of the method type given at construction.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.browser.internal.bridges.JsApiMethodType

internal class SurveyErrorHandler(
    private val delegate: JsSurveyDelegate,
    private val type: JsApiMethodType
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        delegate.bridge.sendEventFailed(type, e)
    }
}
