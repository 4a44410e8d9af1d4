/*
 * Writes and wipes stored sessions: the anonymous token is saved into SharedPreferences under keys
 * that SessionsExtractor reads back, and deleteDatabase removes two database files.
 */
package com.vk.superapp.sessionmanagment.impl.data.source

import android.content.Context
import android.content.SharedPreferences
import com.vk.superapp.sessionmanagment.api.domain.Session

internal class SessionsEditor(
    private val context: Context,
    private val anonymousPrefs: SharedPreferences
) {

    fun clearAnonymous() {
        anonymousPrefs.edit().clear().apply()
    }

    /**
     * Locks on this editor, so concurrent deletions run one at a time.
     */
    @Synchronized
    fun deleteDatabase() {
        context.deleteDatabase("Sessions.db")
        context.deleteDatabase("keystorage.vk.db")
    }

    fun writeAnonymous(session: Session.Anonymous) {
        anonymousPrefs.edit()
            .putString("anonym_token", session.token.value)
            .putInt("anonym_token_expire_time", session.token.expireTime)
            .apply()
    }
}
