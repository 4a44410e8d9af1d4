/*
 * Base for strategies that display one raw API error and report which kind of view showed it.
 */
package com.vk.auth.commonerror.strategy

import com.vk.api.sdk.exceptions.ApiErrorViewType
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.api.ApiRawError

abstract class CommonApiErrorStrategy(val error: ApiRawError) {
    /**
     * inputViewDelegate may be null: the alert and fullscreen strategies ignore it, and the input
     * strategy falls back when it is absent.
     */
    abstract fun run(
        commonViewDelegate: CommonApiErrorViewDelegate,
        inputViewDelegate: InputApiErrorViewDelegate?
    ): ApiErrorViewType
}
