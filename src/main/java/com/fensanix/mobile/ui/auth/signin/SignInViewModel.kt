package com.fensanix.mobile.ui.auth.signin

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensanix.mobile.R
import com.fensanix.mobile.db.entities.DbAccount
import com.fensanix.mobile.model.pojo.auth.AuthResponse
import com.fensanix.mobile.model.pojo.auth.SberInitResponse
import com.fensanix.mobile.model.repository.AccountRepository
import com.fensanix.mobile.model.repository.auth.AuthRepository
import com.fensanix.mobile.model.storage.SharedStorage
import com.fensanix.mobile.network.resource.Resource
import com.fensanix.mobile.network.retrofit.DistrictInterceptor
import com.fensanix.mobile.network.retrofit.Endpoint
import com.fensanix.mobile.network.retrofit.error.DnsApiException
import com.fensanix.mobile.network.retrofit.error.JivoApiException
import com.fensanix.mobile.network.retrofit.error.MaintenanceApiException
import com.fensanix.mobile.network.retrofit.error.MfaRequiredException
import com.fensanix.mobile.network.retrofit.error.TechnicalApiException
import com.fensanix.mobile.network.retrofit.error.TimeoutApiException
import com.fensanix.mobile.network.retrofit.error.UserBlockedApiException
import com.fensanix.mobile.network.retrofit.error.UserNotFoundApiException
import com.fensanix.mobile.network.retrofit.error.UsersLimitApiException
import com.fensanix.mobile.network.retrofit.error.WidgetLimitApiException
import com.fensanix.mobile.support.log.Logs
import com.fensanix.mobile.support.resources.TextResource
import kotlinx.coroutines.launch
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Shared by AuthActivity, SignInFragment and the two MFA screens (all use the activity's store).
 * Login, password and dev prefix are two-way bound to the sign-in form; code and recoveryCode to
 * the MFA forms.
 */
class SignInViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val accountRepository: AccountRepository,
    private val storage: SharedStorage
) : ViewModel() {

    companion object {
        /** Query parameters of the vendor sign-in answer (jivo://auth?code=..&state=..&nonce=..). */
        private const val PARAM_CODE = "code"
        private const val PARAM_STATE = "state"
        private const val PARAM_NONCE = "nonce"
    }

    private val _state = MediatorLiveData<SignInState>().apply {
        value = SignInState(
            version = "4.25.1 (492502061)",
            isDev = storage.devServer.isNotBlank(),
            devPrefix = storage.devServer,
            sberAvailable = true,
            googleAvailable = true
        )
    }

    val observableState: LiveData<SignInState>
        get() = _state

    private val state: SignInState
        get() = _state.value ?: SignInState()

    val login = MediatorLiveData<String>().apply { value = "" }
    val password = MediatorLiveData<String>().apply { value = "" }
    val devPrefix = MediatorLiveData<String>().apply { value = storage.devServer }

    val code = MediatorLiveData<String>().apply { value = "" }
    val recoveryCode = MediatorLiveData<String>().apply { value = "" }

    /** The accept buttons of the MFA screens stay disabled until a code is typed. */
    val codeValid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(code) { value = !it.isNullOrBlank() }
    }
    val recoveryCodeValid = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(recoveryCode) { value = !it.isNullOrBlank() }
    }

    val accounts: LiveData<List<DbAccount>> = accountRepository.accounts

    private val _selectedEndpoint = MutableLiveData<String>(storage.endpoint)
    val selectedEndpoint: LiveData<String>
        get() = _selectedEndpoint

    val endpoints: List<Endpoint>
        get() = DistrictInterceptor.endpoints.values.toList()

    /** The sign-in request currently feeding the state, removed when the next one starts. */
    private var currentRequest: LiveData<Resource<AuthResponse>>? = null

    /** Parameters of the last vendor sign-in start; the deep-link answer is checked against them. */
    private var sberInit: SberInitResponse? = null

    fun signIn() {
        val login = login.value.orEmpty().trim()
        val password = password.value.orEmpty()
        when {
            login.isBlank() -> setError(TextResource.fromId(R.string.Auth_Login_Empty))
            password.isBlank() -> setError(TextResource.fromId(R.string.Auth_Password_Empty))
            else -> {
                applyDevPrefix()
                request(login, password, "jivo", authRepository.auth(login, password))
            }
        }
    }

    /**
     * Signs in again from the history row on the stored server, the way that row was signed in;
     * a password row also fills the form. A vendor sign-in row is not repeated.
     */
    fun signInFromHistory(login: String) {
        val observer = object : Observer<List<DbAccount>> {
            override fun onChanged(value: List<DbAccount>) {
                accounts.removeObserver(this)
                val account = value.firstOrNull { it.login == login } ?: return
                storage.devServer = if (account.isDev) account.devPrefix else ""
                devPrefix.value = storage.devServer
                _state.value = state.copy(isDev = account.isDev, devPrefix = storage.devServer)
                when (account.type) {
                    "vk" -> signInByVk(account.login, account.password)
                    // A vendor sign-in code serves one sign-in only.
                    "sber" -> Unit
                    else -> {
                        this@SignInViewModel.login.value = account.login
                        this@SignInViewModel.password.value = account.password
                        signIn()
                    }
                }
            }
        }
        accounts.observeForever(observer)
    }

    fun signInByGoogle(credentials: Credentials) {
        applyDevPrefix()
        request(
            credentials.login,
            credentials.secret,
            "google",
            authRepository.authByGoogle(credentials.login, credentials.secret)
        )
    }

    fun signInByVk(uuid: String, silentToken: String) {
        applyDevPrefix()
        request(uuid, silentToken, "vk", authRepository.authByVk(uuid, silentToken))
    }

    /**
     * Asks the service for the vendor sign-in parameters; handler gets them when the answer is
     * successful and is meant to open the vendor sign-in.
     */
    fun startSignInByZaltaFen(handler: (SberInitResponse) -> Unit) {
        applyDevPrefix()
        val data = authRepository.sberInit()
        _state.addSource(data) { resource ->
            when (resource.state) {
                Resource.STATE_LOADING -> _state.value = state.copy(inProgress = true, error = TextResource.empty())
                Resource.STATE_SUCCESS -> {
                    _state.removeSource(data)
                    val response = resource.data
                    sberInit = response
                    _state.value = state.copy(inProgress = false, sessionId = response.sessionId)
                    handler(response)
                }
                else -> {
                    _state.removeSource(data)
                    setError(errorText(resource.throwable, resource.error))
                }
            }
        }
    }

    /**
     * Handles the vendor sign-in answer delivered to AuthActivity as jivo://auth. An answer whose
     * state does not match the started sign-in, or without a code or nonce, is ignored.
     */
    fun signInByZaltaFen(intent: Intent) {
        val uri = intent.data ?: return
        val authCode = uri.getQueryParameter(PARAM_CODE).orEmpty()
        val init = sberInit ?: return
        val answerState = uri.getQueryParameter(PARAM_STATE).orEmpty()
        val nonce = uri.getQueryParameter(PARAM_NONCE).orEmpty()
        if (authCode.isBlank() || nonce.isBlank() || answerState != init.state) {
            Logs.auth.d("Vendor sign-in answer ignored")
            return
        }
        sberInit = null
        // As the vendor sign-up, the vendor sign-in keeps no login (the e-mail field is not its account).
        val login = ""
        request(
            login,
            authCode,
            "sber",
            authRepository.authBySber(login, init.sessionId, authCode, nonce, answerState)
        )
    }

    fun checkCode(recovery: Boolean) {
        val value = (if (recovery) recoveryCode.value else code.value).orEmpty().trim()
        if (value.isBlank()) return
        val login = state.login
        request(
            login,
            state.password,
            state.type,
            authRepository.checkCode(login, state.sessionId, value, recovery)
        )
    }

    fun toggleDev() {
        val isDev = !state.isDev
        storage.devServer = if (isDev) devPrefix.value.orEmpty().trim() else ""
        _state.value = state.copy(isDev = isDev, devPrefix = devPrefix.value.orEmpty())
    }

    fun setEndpoint(code: String) {
        storage.endpoint = code
        _selectedEndpoint.value = code
    }

    /** Drops the error and the entered codes, e.g. when leaving an MFA screen. */
    fun clear() {
        code.value = ""
        recoveryCode.value = ""
        _state.value = state.copy(error = TextResource.empty(), inProgress = false)
    }

    fun clearMfaFlag() {
        _state.value = state.copy(mfaRequired = false, sessionId = "")
    }

    /**
     * Turns every [text] part of source into a NavigationSpan of the given colour. The spans get
     * ids "0", "1", ... in the order they appear; the brackets are removed.
     */
    fun parseSpannable(source: String, color: Int): Spannable {
        val builder = SpannableStringBuilder()
        var index = 0
        var position = 0
        while (position < source.length) {
            val start = source.indexOf('[', position)
            val end = if (start >= 0) source.indexOf(']', start) else -1
            if (start < 0 || end < 0) {
                builder.append(source.substring(position))
                break
            }
            builder.append(source.substring(position, start))
            val spanStart = builder.length
            builder.append(source.substring(start + 1, end))
            builder.setSpan(
                NavigationSpan(color, index.toString()),
                spanStart,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            index++
            position = end + 1
        }
        return builder
    }

    /** A dev prefix typed while dev mode is on takes effect for the next request. */
    private fun applyDevPrefix() {
        if (state.isDev) {
            storage.devServer = devPrefix.value.orEmpty().trim()
        }
    }

    private fun setError(error: TextResource) {
        _state.value = state.copy(inProgress = false, error = error)
    }

    private fun request(
        login: String,
        secret: String,
        type: String,
        data: LiveData<Resource<AuthResponse>>
    ) {
        currentRequest?.let { _state.removeSource(it) }
        currentRequest = data
        _state.value = state.copy(
            inProgress = true,
            error = TextResource.empty(),
            login = login,
            password = secret,
            type = type
        )
        _state.addSource(data) { resource ->
            when (resource.state) {
                Resource.STATE_LOADING -> Unit
                Resource.STATE_SUCCESS -> {
                    _state.removeSource(data)
                    saveAccount(login, secret, type)
                    _state.value = state.copy(inProgress = false, success = true, mfaRequired = false)
                }
                else -> {
                    _state.removeSource(data)
                    val throwable = resource.throwable
                    if (throwable is MfaRequiredException) {
                        _state.value = state.copy(
                            inProgress = false,
                            mfaRequired = true,
                            sessionId = throwable.sessionId
                        )
                    } else {
                        setError(errorText(throwable, resource.error))
                    }
                }
            }
        }
    }

    /** The same texts the older login screen shows for these service errors. */
    private fun errorText(throwable: Throwable?, message: String?): TextResource = when (throwable) {
        is UserNotFoundApiException -> TextResource.fromId(R.string.Me_Connection_BadCredentials)
        is UserBlockedApiException -> TextResource.fromId(R.string.Me_Connection_AccountBlocked)
        is UsersLimitApiException -> TextResource.fromId(R.string.Me_Connection_UsersLimit)
        is WidgetLimitApiException -> TextResource.fromId(R.string.Me_Connection_WidgetLimit)
        is DnsApiException, is TechnicalApiException, is TimeoutApiException,
        is UnknownHostException, is ConnectException ->
            TextResource.fromId(R.string.Me_Connection_TechnicalError)
        is MaintenanceApiException -> TextResource.fromId(R.string.Auth_Login_Maintenance)
        else -> if (throwable is JivoApiException && throwable.errors.isNotEmpty()) {
            // A field the service refused: a wrong two-factor or recovery code ({code=invalid_value},
            // {recovery_code=invalid_value}), or else the login or password.
            val wrongCode = throwable.errors.containsKey("code") || throwable.errors.containsKey("recovery_code")
            TextResource.fromId(if (wrongCode) R.string.RecoverConfirm_Error_WrongCode else R.string.Me_Connection_BadCredentials)
        } else if (!message.isNullOrBlank()) {
            TextResource.fromString(message)
        } else {
            TextResource.fromId(R.string.Common_UnknownError)
        }
    }

    /** Every successful sign-in is kept for the debug drawer's login history. */
    private fun saveAccount(login: String, secret: String, type: String) {
        val account = DbAccount(
            login = login,
            password = secret,
            type = type,
            isDev = storage.devServer.isNotBlank(),
            devPrefix = storage.devServer,
            signedAt = System.currentTimeMillis()
        )
        viewModelScope.launch {
            accountRepository.addAccount(account)
        }
    }
}
