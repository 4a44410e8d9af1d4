/*
 * Data holder that the License factories return, compared by value.
 */
package com.fensanix.core.license.model

data class LicenseImpl(
    override val planId: String,
    override val usersCount: Int,
    override val endDate: Long,
    override val type: LicenseType,
) : License
