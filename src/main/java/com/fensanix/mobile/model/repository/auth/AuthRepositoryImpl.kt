/*
 * Holds the agent's authentication state and runs sign-in, registration, 2FA, token refresh and
 * logout, most of them against AuthApi. Most flows build a singleCall whose beforeStart, apiCall,
 * onSuccess and onError steps report progress through a new LiveData of Resource returned to the
 * caller. Every state change goes through the synchronized updateState, which publishes to
 * observableState and, when asked, persists through AuthStorage. On success, the login and 2FA
 * flows store the chat server and code host endpoints in SharedStorage, replace the state with a
 * fresh logged-in AuthState and then hand a user token to the Jivo SDK. The VK flows also publish
 * a VK access token that other code polls.
 */
package com.fensanix.mobile.model.repository.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import async.Schedulers
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.fensanix.agentapp.app.JivoApplication
import com.fensanix.agentapp.app.analytics.Announcement
import com.fensanix.agentapp.app.analytics.Herald
import com.fensanix.mobile.model.pojo.auth.AuthResponse
import com.fensanix.mobile.model.pojo.auth.SberInitResponse
import com.fensanix.mobile.model.pojo.user.UserTokenResponse
import com.fensanix.mobile.model.storage.AuthStorage
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.api.AuthApi
import com.fensanix.mobile.network.resource.NetworkResource
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.resource.ResourceHandler
import com.fensanix.mobile.network.resource.singleCall
import com.fensanix.mobile.network.resource.singleSyncCall
import com.fensanix.mobile.network.retrofit.error.InvalidTokenApiException
import com.fensanix.mobile.network.retrofit.error.UserNotFoundApiException
import com.fensanix.mobile.support.log.Logs
import java.util.UUID
import javax.inject.Inject
import jivo.sdk.JivoSdk

/**
 * Repository behind AuthRepository. _state is the single source of truth; every write goes through
 * updateState, so the in-memory value, the observable copy and the saved copy change in one place.
 */
@Suppress("TooManyFunctions")
class AuthRepositoryImpl @Inject constructor(
    private val schedulers: Schedulers,
    private val storage: AuthStorage,
    private val sharedStorage: SharedStorage,
    private val api: AuthApi,
    private val googleSignInClient: GoogleSignInClient,
    private val jivoSdk: JivoSdk
) : AuthRepository {

    /**
     * Starts from the persisted state, so a previous login survives restarts. It is volatile
     * because the plain getters below read it without taking the lock.
     */
    @Volatile
    private var _state: AuthState = storage.loadState()
    /**
     * Seeded with the loaded state, so observers receive the current state as soon as they attach,
     * before any flow runs.
     */
    private val _observableState = MutableLiveData<AuthState>(_state)
    /** Volatile: SilentTokenHandler polls it from the VK SDK's thread until the answer is in. */
    @Volatile
    private var _vkAccessToken: VkAccessToken = VkAccessToken.Unknown

    /**
     * Shares the instance lock with updateState, so this read waits for any update that is in
     * progress.
     */
    @get:Synchronized
    override val state: AuthState
        get() = _state

    override val observableState: LiveData<AuthState>
        get() = _observableState

    override val isLoggedIn: Boolean
        get() = _state.isLoggedIn

    override val siteId: Long
        get() = _state.siteId

    override val agentId: Long
        get() = _state.agentId

    override val vkAccessToken: VkAccessToken
        get() = _vkAccessToken

    /**
     * Resetting to Unknown tells pollers that no answer has arrived yet. The VK flows call this
     * before their request, so an earlier Success or Error is never read as the answer to the new
     * request.
     */
    override fun clearVkAccessToken() {
        _vkAccessToken = VkAccessToken.Unknown
    }

    override fun auth(login: String, password: String): LiveData<Resource<AuthResponse>> {
        Logs.auth.d("[Repository] Start jivo authorization process")
        val data = MutableLiveData<Resource<AuthResponse>>()
        // The current state is passed in as the starting value. The builder blocks that follow
        // define the order of work: beforeStart, the API call, then onSuccess or onError.
        singleCall(schedulers, _state) {
            beforeStart {
                Logs.auth.d("[Repository] Call beforeStart() before send auth request to server")
                // postValue is used here, while onSuccess and onError use setValue. setValue is
                // only allowed on the main thread, so those callbacks must be delivered there.
                data.postValue(Resource.loading())
                // Credentials are kept in memory only (save defaults to false). checkCode later
                // reads the password back from this state when a 2FA step follows.
                updateState {
                    copy(inProgress = true, login = login, password = password, type = "jivo")
                }
                // Returning true lets the request go ahead.
                true
            }
            apiCall {
                Logs.auth.d("[Repository] Call apiCall() to send auth request to server")
                api.authByPassword(login, password)
            }
            onSuccess {
                Logs.auth.d("[Repository] Call onSuccess() because received successful answer from server ")
                // A missing endpoint key is stored as an empty string, not null.
                sharedStorage.sockUrl = it.endpoints["chatserver"].orEmpty()
                sharedStorage.codeHost = it.endpoints["code_host"].orEmpty()
                // Replaces the whole state instead of copying it, so inProgress and error from
                // beforeStart are not carried over. The timestamp is the time of the response.
                updateState(save = true) {
                    AuthState.from(login, password, "jivo", it.token, System.currentTimeMillis())
                }
                // Runs in the background after the result is delivered. Its outcome never changes
                // what this call reports.
                setupUserTokenForSDK(it.token)
                data.value = Resource.success(it)
            }
            onError {
                Logs.auth.e(it, "[Repository] Call onError(), request to server is failed")
                updateState(save = false) {
                    // A failed login is not saved, so the stored state still holds whatever was
                    // persisted before.
                    copy(inProgress = false, error = it)
                }
                data.value = Resource.error(it.localizedMessage, it)
            }
        }
        return data
    }

    override fun authByGoogle(login: String, token: String): LiveData<Resource<AuthResponse>> {
        Logs.auth.d("[Repository] Start google authorization process")
        val data = MutableLiveData<Resource<AuthResponse>>()
        singleCall(schedulers, _state) {
            beforeStart {
                Logs.auth.d("[Repository] Call beforeStart() before send auth request to server")
                data.postValue(Resource.loading())
                updateState {
                    // For Google, the ID token is kept in the password slot of the state.
                    copy(inProgress = true, login = login, password = token, type = "google")
                }
                true
            }
            apiCall {
                Logs.auth.d("[Repository] Call apiCall() to send auth request to server")
                api.authByGoogle(login, token)
            }
            onSuccess {
                Logs.auth.d("[Repository] Call onSuccess() because received successful answer from server ")
                sharedStorage.sockUrl = it.endpoints["chatserver"].orEmpty()
                sharedStorage.codeHost = it.endpoints["code_host"].orEmpty()
                updateState(save = true) {
                    AuthState.from(login, token, "google", it.token, System.currentTimeMillis())
                }
                setupUserTokenForSDK(it.token)
                data.value = Resource.success(it)
            }
            onError {
                Logs.auth.e(it, "[Repository] Call onError(), request to server is failed")
                updateState(save = false) {
                    copy(inProgress = false, error = it)
                }
                data.value = Resource.error(it.localizedMessage, it)
                // After a failed Google login, a new sign-in client is built and signed out, so
                // the Google account cached on the device is dropped.
                val gso = com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(
                    com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                    .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()

                val mGoogleSignInClient =
                    com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
                        JivoApplication.get(),
                        gso
                    )
                mGoogleSignInClient.signOut()
            }
        }
        return data
    }

    override fun authByVk(uuid: String, token: String): LiveData<Resource<AuthResponse>> {
        Logs.auth.d("[Repository] Start vk authorization process")
        Logs.debug.d("Clear vk token")
        // Pollers see Unknown from this point until onSuccess or onError sets Success or Error.
        clearVkAccessToken()
        val data = MutableLiveData<Resource<AuthResponse>>()
        singleCall(schedulers, _state) {
            beforeStart {
                Logs.auth.d("[Repository] Call beforeStart() before send auth request to server")
                data.postValue(Resource.loading())
                updateState {
                    copy(inProgress = true, login = uuid, password = token, type = "vk")
                }
                true
            }
            apiCall {
                Logs.auth.d("[Repository] Call apiCall() to send auth request to server")
                api.authByVk(uuid, token, "android")
            }
            onSuccess {
                Logs.auth.d("[Repository] Call onSuccess() because received successful answer from server ")
                Logs.debug.d("Auth response received ${if (it.vkAccessToken != null) "with" else "without"} vk token and saved")
                // Either branch ends the poll. A response without a VK token counts as Error, not
                // Unknown.
                _vkAccessToken = if (it.vkAccessToken != null) {
                    VkAccessToken.Success(it.vkAccessToken)
                } else VkAccessToken.Error
                // A successful HTTP answer with no clientAccess means no account is linked. It is
                // reported as UserNotFoundApiException, and the VK token set above is kept.
                if (it.clientAccess == null) {
                    val exception = UserNotFoundApiException()
                    updateState(save = false) {
                        copy(inProgress = false, error = exception)
                    }
                    data.value = Resource.error(exception.localizedMessage, exception)
                } else {
                    sharedStorage.sockUrl = it.clientAccess.endpoints["chatserver"].orEmpty()
                    sharedStorage.codeHost = it.clientAccess.endpoints["code_host"].orEmpty()
                    updateState(save = true) {
                        // The session token comes from the nested clientAccess, not from the
                        // top-level response as in the password flow.
                        AuthState.from(uuid, token, "vk", it.clientAccess.token, System.currentTimeMillis())
                    }
                    setupUserTokenForSDK(it.clientAccess.token)
                    data.value = Resource.success(it)
                }
            }
            onError {
                Logs.auth.e(it, "[Repository] Call onError(), request to server is failed")
                Logs.debug.d("Auth error")
                _vkAccessToken = VkAccessToken.Error
                updateState(save = false) {
                    copy(inProgress = false, error = it)
                }
                data.value = Resource.error(it.localizedMessage, it)
            }
        }
        return data
    }

    override fun authBySber(
        login: String,
        sessionId: String,
        authCode: String,
        nonce: String,
        state: String
    ): LiveData<Resource<AuthResponse>> {
        Logs.auth.d("[Repository] Start sber authorization process")
        val data = MutableLiveData<Resource<AuthResponse>>()
        singleCall(schedulers, _state) {
            beforeStart {
                Logs.auth.d("[Repository] Call beforeStart() before send auth request to server")
                data.postValue(Resource.loading())
                updateState {
                    // The auth code fills the password slot, and the login supplied by the caller
                    // is stored as given.
                    copy(inProgress = true, login = login, password = authCode, type = "sber")
                }
                true
            }
            apiCall {
                Logs.auth.d("[Repository] Call apiCall() to send auth request to server")
                // Sign-in and registration call the same endpoint and differ only in this mode
                // string.
                api.authBySber(sessionId, authCode, nonce, state, "android-signin")
            }
            onSuccess {
                Logs.auth.d("[Repository] Call onSuccess() because received successful answer from server ")
                // Same rule as VK: without clientAccess the call fails with
                // UserNotFoundApiException and the state is not saved.
                if (it.clientAccess != null) {
                    sharedStorage.sockUrl = it.clientAccess.endpoints["chatserver"].orEmpty()
                    sharedStorage.codeHost = it.clientAccess.endpoints["code_host"].orEmpty()
                    updateState(save = true) {
                        AuthState.from(login, authCode, "sber", it.clientAccess.token, System.currentTimeMillis())
                    }
                    setupUserTokenForSDK(it.clientAccess.token)
                    data.value = Resource.success(it)
                } else {
                    val exception = UserNotFoundApiException()
                    updateState(save = false) {
                        copy(inProgress = false, error = exception)
                    }
                    data.value = Resource.error(exception.localizedMessage, exception)
                }
            }
            onError {
                Logs.auth.e(it, "[Repository] Call onError(), request to server is failed")
                updateState(save = false) {
                    copy(inProgress = false, error = it)
                }
                data.value = Resource.error(it.localizedMessage, it)
            }
        }
        return data
    }

    /**
     * When recovery is true, the code is checked as a recovery code. Otherwise it is checked as a
     * regular 2FA code.
     */
    override fun checkCode(
        login: String,
        sessionId: String,
        code: String,
        recovery: Boolean
    ): LiveData<Resource<AuthResponse>> {
        Logs.auth.d("[Repository] Start to check 2FA code")
        val data = MutableLiveData<Resource<AuthResponse>>()
        singleCall(schedulers, _state) {
            beforeStart {
                Logs.auth.d("[Repository] Call beforeStart() before send code request to server")
                data.postValue(Resource.loading())
                updateState {
                    copy(inProgress = true)
                }
                true
            }
            apiCall {
                Logs.auth.d("[Repository] Call apiCall() to send code request to server")
                if (recovery) {
                    api.checkRecoveryCode(login, sessionId, code)
                } else {
                    api.checkCode(login, sessionId, code)
                }
            }
            onSuccess {
                Logs.auth.d("[Repository] Call onSuccess() because received successful answer from server")
                sharedStorage.sockUrl = it.endpoints["chatserver"].orEmpty()
                sharedStorage.codeHost = it.endpoints["code_host"].orEmpty()
                updateState(save = true) {
                    // login comes from the argument, but password resolves to the AuthState
                    // receiver of the lambda, which is the password auth() put into memory. The
                    // type is always "jivo", so this path completes password logins only.
                    AuthState.from(login, password, "jivo", it.token, System.currentTimeMillis())
                }
                setupUserTokenForSDK(it.token)
                data.value = Resource.success(it)
            }
            onError {
                Logs.auth.e(it, "[Repository] Call onError(), request to server is failed")
                updateState(save = false) {
                    copy(inProgress = false, error = it)
                }
                data.value = Resource.error(it.localizedMessage, it)
            }
        }
        return data
    }

    override fun registerBySber(
        sessionId: String,
        authCode: String,
        nonce: String,
        state: String
    ): LiveData<Resource<AuthResponse>> {
        // Registration never marks the state as in progress and never records an error, so
        // observableState stays unchanged on failure.
        val data = MutableLiveData<Resource<AuthResponse>>()
        singleCall(schedulers, _state) {
            beforeStart {
                data.postValue(Resource.loading())
                true
            }
            apiCall {
                api.authBySber(sessionId, authCode, nonce, state, "android-signup")
            }
            onSuccess {
                if (it.clientAccess != null) {
                    sharedStorage.sockUrl = it.clientAccess.endpoints["chatserver"].orEmpty()
                    sharedStorage.codeHost = it.clientAccess.endpoints["code_host"].orEmpty()
                    updateState(save = true) {
                        // The login is stored as an empty string because registration supplies
                        // none.
                        AuthState.from("", authCode, "sber", it.clientAccess.token, System.currentTimeMillis())
                    }
                }
                // Success is reported even when clientAccess is null, with the state left
                // unchanged. The caller has to inspect clientAccess itself.
                data.value = Resource.success(it)
            }
            onError {
                data.value = Resource.error(it.localizedMessage, it)
            }
        }
        return data
    }

    /**
     * Only fetches the data needed to start the Sber flow. It neither reads nor changes the state.
     */
    override fun sberInit(): LiveData<Resource<SberInitResponse>> {
        return NetworkResource.Builder(schedulers)
            .createCall { api.authBySberInit() }
            .handleResponse { it }
            .build()
            .asLiveData()
    }

    override fun registerByVk(
        uuid: String,
        silentToken: String
    ): LiveData<Resource<AuthResponse>> {
        clearVkAccessToken()
        val data = MutableLiveData<Resource<AuthResponse>>()
        singleCall(schedulers, _state) {
            beforeStart {
                data.postValue(Resource.loading())
                true
            }
            apiCall {
                api.authByVk(uuid, silentToken, "android")
            }
            onSuccess {
                // Same Success or Error rule as authByVk, but no SDK user token is set after
                // registration.
                _vkAccessToken = if (it.vkAccessToken != null) {
                    VkAccessToken.Success(it.vkAccessToken)
                } else VkAccessToken.Error
                if (it.clientAccess != null) {
                    sharedStorage.sockUrl = it.clientAccess.endpoints["chatserver"].orEmpty()
                    sharedStorage.codeHost = it.clientAccess.endpoints["code_host"].orEmpty()
                    updateState(save = true) {
                        AuthState.from(uuid, silentToken, "vk", it.clientAccess.token, System.currentTimeMillis())
                    }
                }
                data.value = Resource.success(it)
            }
            onError {
                // Pollers must see a definite answer on failure too, otherwise they would keep
                // waiting on Unknown.
                _vkAccessToken = VkAccessToken.Error
                data.value = Resource.error(it.localizedMessage, it)
            }
        }
        return data
    }

    /**
     * Runs synchronously on the calling thread. It returns the new token from onSuccess, or ""
     * when singleSyncCall yields null. The request id ties the init, success and failure analytics
     * events together.
     */
    override fun refreshToken(): String {
        Logs.auth.d("[Repository] Call refresh token")
        val requestId = UUID.randomUUID().toString()
        return singleSyncCall(_state) {
            beforeStart {
                Logs.auth.d("[Repository] Call beforeStart() before send refresh token request to server")
                updateState {
                    copy(inProgress = true)
                }
                // A blank token returns false, the refusal that beforeStart hands back, after
                // inProgress has already been set.
                if (state.token.isBlank()) {
                    Logs.auth.e("[Repository] Can not refresh empty token")
                    false
                } else {
                    true
                }
            }
            apiCall {
                // This local state is the app's foreground state and shadows the repository
                // property. It is both reported to analytics and sent with the request. it is the
                // state given to singleSyncCall.
                val state = JivoApplication.getForegroundState()
                Herald.announce(
                    Announcement.REFRESH_TOKEN_INIT
                        .numValue1(state.toInt())
                        .strValue1(requestId)
                )
                Logs.auth.d("[Repository] Call apiCall() to send refresh token request to server synchronously")
                api.refreshToken(it.token, state)
            }
            onSuccess {
                Herald.announce(
                    Announcement.REFRESH_TOKEN_SUCCESS
                        .numValue1(JivoApplication.getForegroundState().toInt())
                        .strValue1(requestId)
                )
                Logs.auth.d("[Repository] Call onSuccess() because received successful answer from server ")
                sharedStorage.sockUrl = it.endpoints["chatserver"].orEmpty()
                sharedStorage.codeHost = it.endpoints["code_host"].orEmpty()
                updateState(save = true) {
                    // updateToken is applied to a copy, so login, type and the other fields are
                    // kept and only the token changes.
                    copy(inProgress = false).updateToken(it.token)
                }
                it.token
            }
            onError {
                // Only InvalidTokenApiException ends the session. A timeout, for example, leaves
                // the token in memory and storage untouched. An invalid-token error blanks the
                // token and saves that, so the next launch starts logged out.
                val clearAuth = it is InvalidTokenApiException
                Herald.announce(
                    Announcement.REFRESH_TOKEN_FAILURE
                        .numValue1(JivoApplication.getForegroundState().toInt())
                        .numValue2(clearAuth)
                        .strValue1(requestId)
                )
                Logs.auth.e(it, "[Repository] Call onError(), request to server is failed")
                updateState(save = clearAuth) {
                    val newState = copy(inProgress = false, error = it)
                    if (clearAuth) newState.updateToken("") else newState
                }
            }
        } ?: ""
    }

    override fun changeToken(token: String) {
        // Saved immediately, so storage and memory always hold the same token.
        updateState(save = true) {
            updateToken(token)
        }
    }

    override fun invalidateToken() {
        updateState(save = true) {
            // This resolves to AuthState.invalidateToken on the lambda receiver, not to this
            // method. The updater must return AuthState, and this method returns Unit.
            invalidateToken()
        }
    }

    @Synchronized
    private fun updateState(save: Boolean = false, updater: AuthState.() -> AuthState) {
        // Read, update and write happen under the instance lock, so two concurrent updaters cannot
        // lose each other's changes.
        _state = _state.updater()
        Logs.auth.d(
            "[Repository] State changed to AuthState(type=${_state.type}, refreshing=${_state.inProgress}, " +
                "isLoggedIn=${_state.isLoggedIn}, siteId=${_state.siteId}, agentId=${_state.agentId})"
        )
        // postValue is used because updateState runs on background threads as well as the main
        // thread.
        _observableState.postValue(_state)
        if (save) {
            Logs.auth.d("[Repository] State saved to storage")
            // Only the save = true callers persist. In-progress flags and transient errors stay in
            // memory only.
            storage.saveState(_state)
        }
    }

    override fun logout() {
        Logs.auth.d("[Repository] Logout")
        updateState(save = true) {
            // These side effects run inside the updater, so they execute under the lock. Google
            // sign-out happens only for Google sessions, and the SDK is cleared for every type.
            if (type == "google") {
                googleSignInClient.signOut()
            }
            jivoSdk.clear()
            updateToken("")
        }
    }

    /**
     * Fire-and-forget: the caller gets no result. A blank user token leaves the SDK's current
     * token as it is, and the resource's value is the response's ok flag.
     */
    private fun setupUserTokenForSDK(token: String) {
        val data = NetworkResource.Builder(schedulers)
            .createCall { api.getUserToken(token) }
            .handleResponse {
                if (it.userToken.isNotBlank()) {
                    jivoSdk.setUserToken(it.userToken)
                }
                it.ok
            }
            .build()
            .asLiveData()

        // Observes silently and detaches itself once a result or an error arrives
        val observer = object : Observer<Resource<Boolean>> {
            override fun onChanged(value: Resource<Boolean>) {
                ResourceHandler.of(value)
                    .progress { }
                    .result { data.removeObserver(this) }
                    .error { data.removeObserver(this) }
                    .handle()
            }
        }
        // observeForever is needed because no lifecycle owner is available here. Removing the
        // observer on result or error keeps it from outliving the request.
        data.observeForever(observer)
    }
}
