/*
 * Reads stored sessions: the anonymous session comes from the same SharedPreferences keys that
 * SessionsEditor writes, while the deprecated db property exposes a SessionsDatabaseExtractor
 * built from the helper, encryption manager and stat interactor.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.SharedPreferences
import com.vk.core.preference.crypto.EncryptionManager
import com.vk.superapp.sessionmanagment.api.domain.Session
import com.vk.superapp.sessionmanagment.api.domain.Token
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor

internal class SessionsExtractor(
    dbHelper: SessionSQLiteHelper,
    encryptionManager: EncryptionManager,
    statInteractor: SessionStatInteractor,
    private val anonymousPrefs: SharedPreferences
) {

    @Suppress("DEPRECATION", "Deprecation")
    @Deprecated(
        message = "Replace with SessionsPrefStorage",
        level = DeprecationLevel.WARNING
    )
    val db = SessionsDatabaseExtractor(dbHelper, encryptionManager, statInteractor)

    fun anonymous(): Session.Anonymous? {
        val value = anonymousPrefs.getString("anonym_token", null)
        return if (value != null) {
            // The token string alone decides whether a session exists; a missing expiry key falls
            // back to 0, so a saved token with no stored expiry gives an expireTime of 0.
            val expireTime = anonymousPrefs.getInt("anonym_token_expire_time", 0)
            return Session.Anonymous(Token.AnonymousToken(value, expireTime))
        } else {
            null
        }
    }
}
