/*
 * Room entity for one canned phrase per uid and message hash id, holding a stored score, a pending
 * session score and a deleted flag. The companion builds rows from API responses, and toMap turns
 * a row into string pairs.
 */
package com.fensanix.canned.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.fensanix.canned.api.responses.ApiCannedPhrase
import com.fensanix.canned.db.Table
import com.fensanix.canned.utils.getPhraseSignature

@Entity(tableName = Table.CANNED_PHRASE, primaryKeys = ["uid", "message_hash_id"])
data class DbCannedPhrase(
	val uid: String,
	@ColumnInfo(name = "message_hash_id") val messageHashId: String,
	val message: String,
	@ColumnInfo(name = "message_signature") val signature: String,
	val score: Long,
	@ColumnInfo(name = "session_score") val sessionScore: Long,
	val timestamp: Long,
	val deleted: Boolean = false
) {

	/**
	 * total_score adds both scores: score 10 with session 3 gives "13"; all values are strings.
	 */
	fun toMap(): Map<String, String> = mapOf(
		"message_hash_id" to messageHashId,
		"message" to message,
		"session_score" to "$sessionScore",
		"total_score" to "${score + sessionScore}"
	)

	companion object {
		// New rows start with session score 0 and a signature computed from the message text.
		fun createFrom(uid: String, phrase: ApiCannedPhrase): DbCannedPhrase =
			DbCannedPhrase(uid, phrase.messageHashId, phrase.message, phrase.message.getPhraseSignature(), phrase.score, 0L, phrase.timestamp)
	}

}
