/*
 * Password-check reply filled by Gson that lists the rules the candidate password broke.
 */
package com.fensanix.mobile.model.pojo.user

import com.google.gson.annotations.SerializedName
import com.fensanix.mobile.model.pojo.Response

class CheckPasswordResponse : Response() {
    /**
     * Known entries of violationList, for callers to compare against; this type does not reject
     * other strings.
     */
    companion object {
        const val ERROR_NO_DIGITS = "no_digits"
        const val ERROR_REPEATED_PASSWORD = "was_already_used"
        const val ERROR_NO_SPECIAL_CHARS = "no_special_chars"
        const val ERROR_NO_LOWERCASE_LETTERS = "no_lowercase_letters"
        const val ERROR_NO_UPPERCASE_LETTERS = "no_uppercase_letters"
    }

    @SerializedName("violation_list")
    lateinit var violationList: List<String>
}
