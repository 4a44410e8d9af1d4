/*
 * Turns a stored phrase row into the model type, folding its two scores into one.
 */
package com.fensanix.canned.model

import com.fensanix.canned.db.entities.DbCannedPhrase

data class CannedPhrase(
    val id: String,
    val text: String,
    val score: Long,
) {
    companion object {
        /**
         * The two scores are added, so a stored score of 5 with a session score of 3 gives 8.
         */
        fun createFrom(phrase: DbCannedPhrase) = CannedPhrase(
            id = phrase.messageHashId,
            text = phrase.message,
            score = phrase.score + phrase.sessionScore,
        )
    }
}
