/*
 * Holds the string key of the feature flag that turns on the new mobile input.
 */
package com.fensanix.mobile.model.repository.features

object Features {

    const val FEATURE_NEW_INPUT = "enable_mobile_new_input"

}
