/*
 * Keeps one reCAPTCHA client in a shared StateFlow and hands out SIGNUP tokens from it.
 * initRecaptcha fetches the client in the background and moves the state from NotInitialized to
 * Success or Error. getToken reads that state once and emits one token result into a flow of its
 * own. getTokenAsync chains the two: it clears an earlier Error, fetches the client again, waits
 * for a settled client state and then a settled token, and reports the outcome to a TokenCallback
 * on the main thread.
 */
package recaptcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RecaptchaProvider {
    /**
     * Shared by all three entry points and written only from background coroutines through update.
     */
    private val _state = MutableStateFlow<RecaptchaClientState>(RecaptchaClientState.NotInitialized)
    val state: StateFlow<RecaptchaClientState>
        get() = _state.asStateFlow()

    @JvmStatic
    fun initRecaptcha(application: Application) {
        // Each call starts a new unscoped coroutine, so this returns before the client exists;
        // callers watch state to learn the result.
        CoroutineScope(Dispatchers.Default).launch {
            Recaptcha
                .getClient(
                    application = application,
                    siteKey = "YOUR_RECAPTCHA_SITE_KEY",
                )
                .onSuccess { client ->
                    _state.update { RecaptchaClientState.Success(client) }
                }
                .exceptionOrNull()?.let { exception ->
                    _state.update { RecaptchaClientState.Error(exception) }
                }
        }
    }

    //Flow-based version
    @JvmStatic
    fun getToken(): StateFlow<TokenState> {
        // Each call gets a new flow, so concurrent requests never see each other's tokens; it
        // starts at NotInitialized and later takes exactly one Success or Error.
        val tokenState = MutableStateFlow<TokenState>(TokenState.NotInitialized)
        CoroutineScope(Dispatchers.Default).launch {
            // The client state is read once, not observed: a client that is still loading yields
            // an Error rather than a wait.
            when (val classState = _state.value) {
                is RecaptchaClientState.NotInitialized -> {
                    tokenState.update {
                        TokenState.Error(IllegalStateException("Recaptcha client is not initialized"))
                    }
                }

                is RecaptchaClientState.Success -> {
                    classState.client.execute(RecaptchaAction.SIGNUP)
                        .onSuccess { token ->
                            tokenState.update { TokenState.Success(token) }
                        }.exceptionOrNull()?.let { exception ->
                            tokenState.update { TokenState.Error(exception) }
                        }
                }

                is RecaptchaClientState.Error -> {
                    tokenState.update { TokenState.Error(classState.error) }
                }
            }
        }
        return tokenState.asStateFlow()
    }

    //Callback version
    @JvmStatic
    fun getTokenAsync(
        application: Application,
        callback: TokenCallback,
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            // Resetting Error lets the wait below skip the stale failure and see the retry's
            // result; a Success is kept, so that wait ends at once.
            _state.update { if (it is RecaptchaClientState.Error) RecaptchaClientState.NotInitialized else it }
            initRecaptcha(application)
            // A StateFlow never completes, so only the first settled client state is taken.
            state.first { it !is RecaptchaClientState.NotInitialized }.let { clientState ->
                when (clientState) {
                    is RecaptchaClientState.Success -> {
                        // Its initial NotInitialized value is skipped.
                        getToken().first { it !is TokenState.NotInitialized }.let { tokenState ->
                            when (tokenState) {
                                is TokenState.Success -> {
                                    // Both callback methods run on the main dispatcher, so the
                                    // receiver can touch the UI directly.
                                    withContext(Dispatchers.Main) {
                                        callback.onSuccess(tokenState.token)
                                    }
                                }

                                is TokenState.Error -> {
                                    withContext(Dispatchers.Main) {
                                        callback.onError(tokenState.error)
                                    }
                                }

                                else -> {}
                            }
                        }
                    }

                    is RecaptchaClientState.Error -> {
                        withContext(Dispatchers.Main) {
                            callback.onError(clientState.error)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
