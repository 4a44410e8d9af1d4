/*
 * Outcome of a check, carrying a count and a description. Ok and NotChecked always report a count
 * of zero, while Failed and Warning carry their own.
 */
package com.fensanix.mobile.notifications.monitor

import com.fensanix.mobile.support.resources.TextResource

/**
 * Subclasses override both properties, so reading them through a TestResult reference returns the
 * subclass values.
 */
sealed class TestResult(open val count: Int, open val description: TextResource) {
    data class Ok(override val description: TextResource) : TestResult(0, description)

    data class Failed(override val count: Int, override val description: TextResource) :
        TestResult(count, description)

    data class Warning(override val count: Int, override val description: TextResource) :
        TestResult(count, description)

    data class NotChecked(override val description: TextResource) :
        TestResult(0, description)
}
