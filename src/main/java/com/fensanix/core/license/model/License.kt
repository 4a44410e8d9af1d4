/*
 * Defines the read-only shape of a license and factory functions that build each tier as a
 * LicenseImpl, so callers get a License without naming the implementation class. The tier, its
 * demo flag and its feature set live in the nested LicenseType value.
 */
package com.fensanix.core.license.model

interface License {
    val planId: String
    val usersCount: Int
    val endDate: Long
    /**
     * The tier decides the label from getTitle and carries the demo flag and feature names.
     */
    val type: LicenseType

    companion object {

        /**
         * Fallback license with planId "no-plan", one user, endDate 0 and the NoLicense type,
         * which has no features and is never a demo.
         */
        fun noLicense(): License {
            return LicenseImpl(
                planId = "no-plan",
                usersCount = 1,
                endDate = 0,
                type = LicenseType.NoLicense
            )
        }

        fun base(planId: String, users: Int, endDate: Long, isDemo: Boolean, features: Set<String>): License {
            return LicenseImpl(
                planId = planId,
                usersCount = users,
                endDate = endDate,
                type = LicenseType.Base(
                    isDemo = isDemo,
                    features = features
                )
            )
        }

        fun pro(planId: String, users: Int, endDate: Long, isDemo: Boolean, features: Set<String>): License {
            return LicenseImpl(
                planId = planId,
                usersCount = users,
                endDate = endDate,
                type = LicenseType.Pro(
                    isDemo = isDemo,
                    features = features
                )
            )
        }

        fun enterprise(planId: String, users: Int, endDate: Long, isDemo: Boolean, features: Set<String>): License {
            return LicenseImpl(
                planId = planId,
                usersCount = users,
                endDate = endDate,
                type = LicenseType.Enterprise(
                    isDemo = isDemo,
                    features = features
                )
            )
        }

    }

}
