/*
 * Room DAO for canned phrase rows, each keyed by uid plus message hash id. Room generates the SQL
 * for the abstract methods, and the two concrete methods combine them. upsert inserts with ignore,
 * then rewrites score and timestamp of rows that already existed. makeUploaded reads each stored
 * row and moves uploaded session score into its total. Rows are flagged as deleted and later read
 * back for removal, and rows with a nonzero session score form the upload set.
 */
package com.fensanix.canned.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fensanix.canned.db.Table
import com.fensanix.canned.db.entities.DbCannedPhrase

@Dao
abstract class CannedPhrasesDao {

	/**
	 * On a conflict, IGNORE returns -1 instead of throwing.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	abstract suspend fun insert(phrase: DbCannedPhrase): Long

	/**
	 * Matches the row by its primary key and overwrites every column with the given values.
	 */
	@Update(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun update(phrase: DbCannedPhrase)

	/**
	 * Ids come back in input order, which upsert relies on to map each -1 back to its phrase.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	abstract suspend fun insert(phrase: List<DbCannedPhrase>): List<Long>

	@Query("SELECT * FROM ${Table.CANNED_PHRASE} WHERE uid = :uid AND message_signature = :signature")
	abstract suspend fun getCannedPhrases(uid: String, signature: String): List<DbCannedPhrase>

	@Query("SELECT * FROM ${Table.CANNED_PHRASE} WHERE uid = :uid AND message_hash_id = :id")
	abstract suspend fun getCannedPhrase(uid: String, id: String): DbCannedPhrase?

	@Query("UPDATE ${Table.CANNED_PHRASE} SET deleted = 1 WHERE uid = :uid AND message_hash_id = :id")
	abstract suspend fun markAsRemoved(uid: String, id: String)

	@Query("UPDATE ${Table.CANNED_PHRASE} SET score = :score, timestamp = :timestamp WHERE uid = :uid AND message_hash_id = :id")
	abstract suspend fun update(uid: String, id: String, score: Long, timestamp: Long)

	@Query("DELETE FROM ${Table.CANNED_PHRASE} WHERE uid = :uid AND message_hash_id = :id")
	abstract suspend fun remove(uid: String, id: String)

	// Rows whose insert was ignored (id < 0) already exist and get their score and timestamp updated instead.
	suspend fun upsert(phrases: List<DbCannedPhrase>) {
		// Example: for inputs A and B where B exists, insert returns [id, -1], so only B is
		// updated; B keeps its stored message, signature and session score.
		insert(phrases)
			.mapIndexed { index, modelId -> if (modelId < 0) phrases[index] else null }
			.filterNotNull()
			.forEach { update(it.uid, it.messageHashId, it.score, it.timestamp) }
	}

	// Moves the uploaded session score of each phrase into its stored score.
	suspend fun makeUploaded(phrases: List<DbCannedPhrase>) {
		// Example: stored score 10 and session 5 with uploaded session 3 gives score 13 and
		// session 2, so points added after the upload remain pending; phrases with no stored row
		// are skipped.
		phrases.forEach { phrase ->
			getCannedPhrase(phrase.uid, phrase.messageHashId)?.let { old ->
				update(old.copy(score = old.score + phrase.sessionScore, sessionScore = old.sessionScore - phrase.sessionScore))
			}
		}
	}

	@Query("DELETE FROM ${Table.CANNED_PHRASE} WHERE uid = :uid")
	abstract suspend fun drop(uid: String)

	/**
	 * Deletes rows with a negative stored score and no pending session score.
	 */
	@Query("DELETE FROM ${Table.CANNED_PHRASE} WHERE uid = :uid AND score < 0 AND session_score == 0")
	abstract suspend fun clearEmptyMessages(uid: String)

	/**
	 * Reads rows flagged by markAsRemoved.
	 */
	@Query("SELECT * FROM ${Table.CANNED_PHRASE} WHERE uid = :uid AND deleted = 1")
	abstract suspend fun getCannedPhrasesToDelete(uid: String): List<DbCannedPhrase>

	/**
	 * Nonzero covers negative session scores as well as positive ones.
	 */
	@Query("SELECT * FROM ${Table.CANNED_PHRASE} WHERE uid = :uid AND session_score <> 0")
	abstract suspend fun getCannedPhrasesToUpload(uid: String): List<DbCannedPhrase>

	/**
	 * Returns the newest timestamp among the user's rows, or null when the user has none.
	 */
	@Query("SELECT MAX(timestamp) FROM ${Table.CANNED_PHRASE} WHERE uid = :uid")
	abstract suspend fun getSessionScore(uid: String): Long?

}
