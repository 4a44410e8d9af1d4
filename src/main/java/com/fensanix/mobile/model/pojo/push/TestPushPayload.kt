/*
 * Summary and message text of a test push, either possibly null.
 */
package com.fensanix.mobile.model.pojo.push

data class TestPushPayload(
    val summary: String?,
    val message: String?
)
