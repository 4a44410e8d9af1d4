/*
 * Reads sessions out of a legacy SQLite database. all waits for the encryption manager, then reads
 * the authorized table followed by the exchange table and merges the results. A failure in either
 * read is logged and reported, and the whole result becomes an empty list. The token in each row
 * is treated as encrypted data and decrypted with the session's alias. When decryption returns
 * bytes, they replace the token value; otherwise the stored value is kept.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.database.Cursor
import com.vk.core.preference.crypto.EncryptionException
import com.vk.core.preference.crypto.EncryptionManager
import com.vk.core.preference.crypto.toEncryptedData
import com.vk.log.L
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.Token
import com.vk.superapp.sessionmanagment.api.domain.UserState
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import com.vk.superapp.sessionmanagment.impl.data.alias
import com.vk.superapp.sessionmanagment.impl.data.partStackTrace
import com.vk.superapp.sessionmanagment.impl.data.toAccessToken
import com.vk.superapp.sessionmanagment.impl.data.toUserData
import kotlin.DeprecationLevel

@Deprecated("Replace with SessionsPrefStorage", level = DeprecationLevel.WARNING)
internal class SessionsDatabaseExtractor(
    private val dbHelper: SessionSQLiteHelper,
    private val encryptionManager: EncryptionManager,
    private val statInteractor: SessionStatInteractor
) {

    fun all(): List<Session> {
        // This wait is bounded, and it comes before any decrypt call made by the readers below.
        encryptionManager.waitForInitialize(3000)
        return try {
            val mergedList = mutableListOf<Session>()
            // Authorized sessions are read before exchange sessions, and a throw in either
            // discards both, so the result is all or nothing.
            val authorized = readAuthorizedSessions()
            val exchange = readExchangeSessions()
            mergedList.addAll(authorized)
            mergedList.addAll(exchange)
            return mergedList
        } catch (ex: Throwable) {
            L.e(ex)
            statInteractor.sendError(
                mapOf(
                    "action" to "read_all",
                    "stacktrace" to partStackTrace(ex)
                )
            )
            // An empty list here means the database contributes no sessions to whatever called
            // all.
            emptyList()
        }
    }

    @Synchronized
    @Throws(EncryptionException::class)
    private fun readAuthorizedSessions(): List<Session.Authorized> = mutableListOf<Session.Authorized>().apply {
        // Every column and every row is read, with no filter and no ordering.
        val cursor: Cursor = dbHelper.readableDatabase
            .query("sessions_authorized", null, null, null, null, null, null, null)
        cursor.use {
            while (it.moveToNext()) {
                val accessToken = it.toAccessToken()
                val userData = it.toUserData()
                val userStateString = it.getString(it.getColumnIndexOrThrow("user_state"))
                // A state string that findByValue does not match falls back to NORMAL.
                val userState = UserState.findByValue(userStateString) ?: UserState.NORMAL
                var authorizedSession = Session.Authorized(
                    token = accessToken,
                    userData = userData,
                    userState = userState
                )
                val encryptedRawData = accessToken.value.toEncryptedData()
                // The alias comes from the session built with the still-encrypted token, before
                // the value is replaced.
                val decryptedRawData = encryptionManager.decrypt(
                    alias = authorizedSession.alias(),
                    data = encryptedRawData
                )
                decryptedRawData?.let {
                    // The bytes are decoded with String(ByteArray), using the platform default
                    // charset, and only the token value changes while userData and userState are
                    // kept.
                    authorizedSession = authorizedSession.copy(
                        token = authorizedSession.token.copy(value = String(it)),
                    )
                }
                add(authorizedSession)
            }
        }
    }

    @Synchronized
    @Throws(EncryptionException::class)
    private fun readExchangeSessions(): List<Session.Authenticated.Exchange> = mutableListOf<Session.Authenticated.Exchange>().apply {
        val cursor = dbHelper.readableDatabase.query(
            "sessions_exchange",
            null, null, null, null, null, null, null
        )
        cursor.use {
            while (cursor.moveToNext()) {
                // A null token_value makes !! throw; all() catches it, and the whole result
                // becomes empty.
                var tokenValue = it.getString(it.getColumnIndexOrThrow("token_value"))!!
                val userData = it.toUserData()
                var exchangeSession = Session.Authenticated.Exchange(
                    token = Token.ExchangeToken(tokenValue),
                    userData = userData,
                )
                val encryptedRawData = tokenValue.toEncryptedData()
                val decryptedRawData = encryptionManager.decrypt(
                    alias = exchangeSession.alias(),
                    data = encryptedRawData
                )
                // As with authorized rows, a null decrypt result leaves the stored token value
                // unchanged.
                decryptedRawData?.let { bytes ->
                    exchangeSession = exchangeSession.copy(
                        token = exchangeSession.token.copy(value = String(bytes)),
                    )
                }
                add(exchangeSession)
            }
        }
    }
}
