/*
 * Gson-mapped plan holding an id and a list of feature codes; the companion constants give the
 * codes callers can look for in features.
 */
package com.fensanix.core.license.api

import com.google.gson.annotations.SerializedName

data class ApiPlan(
    @SerializedName("plan_id")
    val planId: String,

    @SerializedName("features")
    val features: List<String>,
) {

    companion object {
        /**
         * Constant names need not match their codes: spam is "BLACKLIST".
         */
        const val FEATURE_SPAM = "BLACKLIST"

        const val FEATURE_FILE_TRANSFER = "FILE_TRANSFER"

        const val FEATURE_VOICE_MESSAGES = "VOICE_MESSAGES"

        const val FEATURE_CANNED_PHRASES = "CANNED"

        const val FEATURE_AI_ASSISTANT = "AI_MODULE"
    }
}
