/*
 * Unchecked exception whose only payload is a WebAppPlaceholderInfo for the catcher.
 */
package com.vk.superapp.browser.error

import com.vk.superapp.api.dto.app.WebAppPlaceholderInfo

/**
 * Built with no message or cause, so the placeholder carries all detail.
 */
class ApplicationNotAvailableException(val placeholderInfo: WebAppPlaceholderInfo) : RuntimeException()
