/*
 * Keeps the sign-in state (login, password, auth type, token and the token's local update time) in
 * the app's default SharedPreferences. Each field is a SharedPreference delegate, so reads are
 * cached after first access. loadState builds an AuthState through AuthState.from, and saveState
 * writes every field back.
 */
package com.fensanix.mobile.model.storage

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.fensanix.mobile.model.repository.auth.AuthState

class AuthStorage(context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private var login: String by SharedPreference(preferences, LOGIN, "")
    private var password: String by SharedPreference(preferences, PASSWORD, "")
    private var authType: String by SharedPreference(preferences, AUTH_TYPE, "")
    private var token: String by SharedPreference(preferences, TOKEN, "")
    /**
     * Reads as 0L until a time has been saved.
     */
    private var tokenUpdateLocalTime: Long by SharedPreference(preferences, TOKEN_UPDATE_LOCAL_TIME, 0L)

    fun loadState(): AuthState {
        return AuthState.from(login, password, authType, token, tokenUpdateLocalTime)
    }

    /**
     * Each assignment is a separate delegate write, so this makes five edit-and-apply calls rather
     * than one batch.
     */
    fun saveState(state: AuthState) {
        login = state.login
        password = state.password
        authType = state.type
        token = state.token
        tokenUpdateLocalTime = state.tokenUpdateLocalTime
    }

    companion object {
        private const val LOGIN = "user"
        private const val PASSWORD = "pass"
        private const val AUTH_TYPE = "auth_type"
        private const val TOKEN = "app_token"
        private const val TOKEN_UPDATE_LOCAL_TIME = "token_update_local_time"
    }

}
