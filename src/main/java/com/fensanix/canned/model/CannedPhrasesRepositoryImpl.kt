package com.fensanix.canned.model

import com.fensanix.canned.api.CannedPhrasesApi
import com.fensanix.canned.api.responses.ApiCannedPhrase
import com.fensanix.canned.api.responses.ApiCannedPhrasesResponse
import com.fensanix.canned.db.dao.CannedPhrasesDao
import com.fensanix.canned.db.dao.VersionsDao
import com.fensanix.canned.db.entities.DbCannedPhrase
import com.fensanix.canned.db.entities.DbVersion
import com.fensanix.canned.telemetry.TelemetryEvents
import com.fensanix.canned.utils.getPhraseSignature
import com.fensanix.canned.utils.getSHA1Hash
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CannedPhrasesRepositoryImpl @Inject constructor(
	private val api: CannedPhrasesApi,
	private val versionsDao: VersionsDao,
	private val cannedPhrasesDao: CannedPhrasesDao,
	private val telemetry: TelemetryEvents,
) : CannedPhrasesRepository {

	override suspend fun getLocalVersion(siteId: Long, agentId: Long): Long = withContext(Dispatchers.IO) {
		// The first read creates a version row at 0, so later version updates have a row to act
		// on.
		versionsDao.getVersion(uid(siteId, agentId)) ?: run {
			versionsDao.insertVersion(DbVersion(uid(siteId, agentId), "canned_phrase", 0))
			0
		}
	}

	override suspend fun setLocalVersion(siteId: Long, agentId: Long, version: Long) {
		versionsDao.setVersion(uid(siteId, agentId), version)
	}

	/**
	 * @return version, or -1 in case of error
	 */
	override suspend fun getMasterVersion(siteId: Long, agentId: Long): Long = withContext(Dispatchers.IO) {
		try {
			// Returns -1 for both a missing version and any exception.
			api.getCannedPhrasesVersion(siteId, agentId).version ?: -1
		} catch (exc: Exception) {
			-1
		}
	}

	override suspend fun updatePhrasesFromMaster(siteId: Long, agentId: Long) {
		withContext(Dispatchers.IO) {
			// On download failure this gets -1 and no phrases, so the local version is set to -1.
			val (version, phrases) = getMasterPhrases(siteId, agentId)
			val newPhrases = phrases.map {
				DbCannedPhrase.createFrom(uid(siteId, agentId), it)
			}
			cannedPhrasesDao.upsert(newPhrases)
			versionsDao.setVersion(uid(siteId, agentId), version)
		}
	}

	/**
	 * Download phrases from server
	 * @return Pair(version, phrases), or Pair(-1, emptyList()) in case of error
	 */
	private suspend fun getMasterPhrases(siteId: Long, agentId: Long): Pair<Long, List<ApiCannedPhrase>> =
		withContext(Dispatchers.IO) {
			try {
				val response = api.getCannedPhrases(siteId, agentId)
				telemetry.sendDownloadEvent()
				val version = response.version ?: -1
				val phrases = response.cannedPhrases ?: emptyList()
				version to phrases
			} catch (exc: Exception) {
				-1L to emptyList<ApiCannedPhrase>()
			}
		}

	/**
	 * Find phrases by signature
	 * @param signature Signature of the current word to search
	 * @return List on phrases
	 */
	override suspend fun search(siteId: Long, agentId: Long, signature: String): List<CannedPhrase> =
		withContext(Dispatchers.IO) {
			cannedPhrasesDao.getCannedPhrases(
				uid = uid(siteId, agentId),
				signature = signature,
			).map {
				CannedPhrase(
					id = it.messageHashId,
					text = it.message,
					score = it.score + it.sessionScore
				)
			}
		}

	/**
	 * Add phrase to the database (if not exists) or increase phrase score
	 * @param phrase A phrase to add or update
	 */
	override suspend fun usePhrase(siteId: Long, agentId: Long, phrase: String) {
		if (phrase.isBlank()) return
		val siteUid = uid(siteId, agentId)
		withContext(Dispatchers.IO) {
			val signature = phrase.getPhraseSignature()
			// The row key is the hash of the signature, so phrases with the same signature share
			// one row. The latest wording replaces the stored message.
			val messageHash = signature.getSHA1Hash()
			val cannedPhrase = cannedPhrasesDao.getCannedPhrase(siteUid, messageHash)
			if (cannedPhrase == null) {
				val newPhrase = DbCannedPhrase(
					uid = siteUid,
					messageHashId = messageHash,
					message = phrase,
					signature = signature,
					score = 0,
					sessionScore = 1,
					timestamp = System.currentTimeMillis() / 1000
				)
				cannedPhrasesDao.insert(newPhrase)
			} else {
				val updatedPhrase = cannedPhrase.copy(
					message = phrase,
					sessionScore = cannedPhrase.sessionScore + 1
				)
				cannedPhrasesDao.update(updatedPhrase)
			}
		}
	}

	/**
	 * Mark phrase as removed
	 * @param id Hash of the phrase to remove
	 */
	override suspend fun removePhrase(siteId: Long, agentId: Long, id: String) {
		withContext(Dispatchers.IO) {
			cannedPhrasesDao.markAsRemoved(uid(siteId, agentId), id)
		}
	}

	override suspend fun getSessionScore(siteId: Long, agentId: Long): Long = withContext(Dispatchers.IO) {
		// Returns 0 when there is no stored score, for example when the owner has no phrases.
		cannedPhrasesDao.getSessionScore(uid(siteId, agentId)) ?: 0
	}

	/**
	 * Upload phrases that are not presented on server side
	 * Upload phrases that marked as removed
	 * Increase the local version
	 * If the local version is equal to the version from the server, just save the version
	 * Otherwise, update the list of the phrases from the server
	 */
	override suspend fun upload(siteId: Long, agentId: Long) {
		withContext(Dispatchers.IO) {
			if (siteId == 0L || agentId == 0L) {
				telemetry.sendUploadFailed(0, "Empty site_id or agent_id")
				return@withContext
			}

			// Upload
			val phrases = cannedPhrasesDao.getCannedPhrasesToUpload(uid(siteId, agentId))
			// Phrases go up in chunks of at most 50. A chunk is marked uploaded only after the
			// server accepts it, so a failed chunk is sent again on the next upload.
			phrases
				.filter { it.message.isNotBlank() }
				.splitListBy(50)
				.filter { it.isNotEmpty() }
				.forEach { chunk ->
					uploadToServer(siteId, agentId, chunk).let { uploadResult ->
						if (uploadResult.isSuccess) {
							cannedPhrasesDao.makeUploaded(chunk)
							// Each accepted chunk bumps the local version by one. If the server's
							// version differs, another client changed the list, so the full list
							// is downloaded again.
							val newLocalVersion = increaseLocalVersion(siteId, agentId)
							// A missing server version counts as 0, which never matches a bumped
							// version of 1 or more.
							val remoteVersion = uploadResult.getOrNull()?.version ?: 0
							if (remoteVersion != newLocalVersion) {
								updatePhrasesFromMaster(siteId, agentId)
							}
							telemetry.sendUploadEvent()
						} else {
							val err = uploadResult.exceptionOrNull()?.message ?: ""
							telemetry.sendUploadFailed(chunk.size, err)
						}
					}
				}

			// Remove
			val phrasesToDelete = cannedPhrasesDao.getCannedPhrasesToDelete(uid(siteId, agentId))
			// A phrase is deleted locally only after the server removal succeeds. Failed removals
			// stay marked and are retried on the next upload.
			phrasesToDelete.forEach { phrase ->
				runCatching { api.removeCannedPhrase(siteId, agentId, phrase.messageHashId) }
					.onSuccess {
						cannedPhrasesDao.remove(uid(siteId, agentId), phrase.messageHashId)
					}
			}
		}
	}

	/**
	 * Divides the list into several, so that the size of each of the resulting lists is not more than maxListSize
	 * @return List of lists
	 */
	private fun <T> List<T>.splitListBy(maxListSize: Int): List<List<T>> {
		// For 120 phrases and a limit of 50 this makes 3 lists holding 50, 50 and 20. For exactly
		// 100 a third list stays empty and is filtered out. Lists of 50 or fewer come back as one
		// chunk, so an empty input yields one empty chunk, which the caller drops.
		return if (size > maxListSize) {
			val newListSize = size.floorDiv(maxListSize)
			val result = ArrayList<MutableList<T>>()
			(0..newListSize).forEach { _ ->
				result.add(ArrayList())
			}
			var i = 0
			forEach { phrase ->
				result[i / maxListSize].add(phrase)
				i++
			}
			result.filter { it.isNotEmpty() }
		} else {
			mutableListOf(this)
		}
	}

	/**
	 * Upload a single chunk of phrases to server
	 */
	private suspend fun uploadToServer(
		siteId: Long,
		agentId: Long,
		phrases: List<DbCannedPhrase>
	): Result<ApiCannedPhrasesResponse> = runCatching {

		val encodedParams =
			phrases.mapIndexed { i, phrase ->
				phrase.toMap().map { (key, value) ->
					"canned_phrases[$i][$key]=${java.net.URLEncoder.encode(value, "UTF-8")}"
				}
			}.flatMap {
				it
			}.fold(StringBuilder()) { acc, param ->
				if (acc.isNotEmpty()) acc.append("&")
				acc.append(param)
			}.toString()

		// Throwing inside runCatching turns non-positive ids into a failed Result instead of a
		// crash.
		if (siteId <= 0 || agentId <= 0) {
			throw IllegalArgumentException("Can not send put request with site_id=0 and agent_id=0")
		}

		// Body
		api.putCannedPhrases(
			siteId = siteId,
			agentId = agentId,
			body = encodedParams.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
		)
	}

	/**
	 * @return  New local version
	 */
	private suspend fun increaseLocalVersion(siteId: Long, agentId: Long): Long {
		val currentLocalVersion = versionsDao.getVersion(uid(siteId, agentId)) ?: 0
		val newVersion = currentLocalVersion + 1
		versionsDao.setVersion(uid(siteId, agentId), newVersion)
		return newVersion
	}

	override suspend fun clear(siteId: Long, agentId: Long) {
		withContext(Dispatchers.IO) {
			val uid = uid(siteId, agentId)
			cannedPhrasesDao.drop(uid)
			// Resetting to 0 makes the next version check differ from the server and reload the
			// list.
			versionsDao.setVersion(uid, 0)
		}
	}

	override suspend fun clearEmptyMessages(siteId: Long, agentId: Long) {
		cannedPhrasesDao.clearEmptyMessages(uid(siteId, agentId))
	}

	/**
	 * Key shared by the versions and phrases tables, for example site 12 and agent 7 give "12:7".
	 */
	private fun uid(siteId: Long, agentId: Long) = "$siteId:$agentId"

}
