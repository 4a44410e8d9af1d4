/*
 * Builds the IllegalStateException raised when a required string resource is empty, naming that
 * resource and saying it must be added to resources.
 */
package com.vk.auth.oauth

internal class EmptyStringResourceException(override val message: String? = null) :
    IllegalStateException(message) {

    companion object {
        fun create(resourceName: String) = EmptyStringResourceException(
            "$resourceName should not be empty! Add $resourceName " +
            "in resources. The resource title is correct only when Proguard " +
            "minifyEnabled = false"
        )
    }
}
