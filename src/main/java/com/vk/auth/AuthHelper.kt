/*
 * Runs the library's login paths (auth state, silent token, exchange token, access token, OAuth
 * code, EDU profile) and, for most of them, sends the resulting stream through one shared
 * post-processing step. That step first turns a need-silent-auth error into a silent-token
 * exchange, then hands the result to AuthResultCompleter, which reports analytics, saves the
 * trusted hash and loads and stores the signed-in users. Storing users merges the primary account
 * with its additional profiles and writes each entry to both the users store and the multi-account
 * provider. It then starts an exchange-token info lookup for those entries. Most entry points
 * deliver their result on the Android main thread.
 */
package com.vk.auth

import android.content.Context
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.exchangetokeninfo.ExchangeTokenInfoHelper
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.UsersStore
import com.vk.auth.main.UsersStore.UserEntry
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.OAuthResult
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.silentauth.SilentAuthInfo
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.internal.extensions.toBgObservable
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.AuthGetAccessToken
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

internal object AuthHelper {

    /**
     * The exchange is wrapped in fromCallable, so the blocking call runs on the IO scheduler only
     * when the stream is subscribed. With makeAfterAuthRoutine false, the raw result is emitted on
     * the IO thread without post-processing. NeedSilentAuthErrorHandler uses that mode because the
     * chain that called it already post-processes the recovered result.
     */
    fun authBySilentTokenWithoutCheck(
        appContext: Context,
        user: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
        makeAfterAuthRoutine: Boolean = true,
        authPayload: AuthPayload? = null
    ): Observable<AuthResult> {
        // The exchanger is read when the stream is built, not when it is subscribed.
        val silentTokenExchanger = AuthLibBridge.silentTokenExchanger
        var observable = Observable.fromCallable {
            exchangeSilentTokenBlocking(authMetaInfo, user, silentTokenExchanger, appContext)
        }.subscribeOn(Schedulers.io())

        if (makeAfterAuthRoutine) {
            observable = observable
                .attachAuthPostProcessing(appContext, authMetaInfo, authPayload = authPayload)
                .observeOn(AndroidSchedulers.mainThread())
        }

        return observable
    }

    /**
     * Fails at once with UnknownException when the OAuth result has no code verifier, because the
     * PKCE token request needs it. Otherwise it trades the auth code and redirect URL for an
     * access token through the API manager and post-processes the result.
     */
    fun authByOauth(
        appContext: Context,
        data: OAuthResult.SuccessAuthCode,
        authMetaInfo: VkAuthMetaInfo
    ): Observable<AuthResult> {
        val codeVerifier =
            data.codeVerifier ?: return Observable.error(AuthException.UnknownException())

        return AuthGetAccessToken(
            oauthHost = SuperappApiCore.oauthHost,
            clientId = SuperappApiCore.apiAppId,
            codeVerifier = codeVerifier,
            authCode = data.authCode,
            redirectUrl = data.redirectUrl
        ).toBgObservable(SuperappApiCore.apiManager)
            .attachAuthPostProcessing(appContext, authMetaInfo)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Lighter than the other paths: it runs only the sign-up model's after-auth step and the
     * completed event, with no trusted-hash save and no user storage. The prevUserId default is
     * read when this method is called.
     */
    fun authLite(
        authResult: AuthResult,
        prevUserId: UserId = superappAuth.getAuth().userId,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    ): Observable<AuthResult> {
        return Observable.just(authResult)
            .attachAfterAuthSideEffects(authMetaInfo, prevUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A silent-token login whose target is replaced with the EDU profile as a direct login. The
     * other meta info fields are kept through copy, and the default after-auth routine applies.
     */
    fun eduAuth(
        silentInfo: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY,
        authPayload: AuthPayload? = null
    ): Observable<AuthResult> {
        return authBySilentTokenWithoutCheck(
            appContext = AuthLibBridge.appContext,
            user = silentInfo,
            authMetaInfo = authMetaInfo.copy(
                authTarget = AuthTarget(
                    profileType = AccountProfileType.EDU,
                    isDirectLogin = true
                )
            ),
            authPayload = authPayload
        )
    }

    /**
     * Requests the token with the ADD_EDU_PROFILE initiator. singleOrError makes the stream fail
     * if the request emits zero items or more than one, and the single value is then turned back
     * into an Observable.
     */
    fun eduGetAccessTokenByExchangeToken(exchangeToken: String, userId: UserId) =
        AuthByExchangeToken(
            oauthHost = SuperappApiCore.oauthHost,
            userId = userId,
            exchangeToken = exchangeToken,
            clientId = SuperappApiCore.apiAppId,
            initiator = AuthByExchangeToken.Initiator.ADD_EDU_PROFILE
        ).toUiObservable(SuperappApiCore.apiManager)
            .singleOrError()
            .toObservable()

    /**
     * For each item the sign-up model's after-auth step emits, it saves users to the users store
     * and to the multi-account provider concurrently. Either store may be null, and then its half
     * completes at once. Note that saving does not wait for the exchange-token info lookup.
     */
    internal fun loadFromNetworkAndSaveUsers(context: Context, authResult: AuthResult): Completable {
        return AuthLibBridge.signUpModel
            .afterSuccessAuth(authResult)
            .flatMapCompletable { vkAuthExchangeLoginData ->
                Completable.merge(
                    listOf(
                        saveVkAuthExchangeLoginData(
                            usersStore = AuthLibBridge.usersStore,
                            context = context,
                            vkAuthExchangeLoginData = vkAuthExchangeLoginData,
                            authResult = authResult
                        ),
                        saveVkAuthExchangeLoginData(
                            usersStore = AuthLibBridge.multiAccountUsersProvider,
                            context = context,
                            vkAuthExchangeLoginData = vkAuthExchangeLoginData,
                            authResult = authResult
                        )
                    )
                ).subscribeOn(Schedulers.io())
            }
    }

    /**
     * Replaces a NeedCheckSilentTokenException with a follow-up silent-token check, so that the
     * check's result continues down the same stream; any other error passes through unchanged.
     */
    fun Observable<AuthResult>.checkSilentToken(): Observable<AuthResult> {
        return onErrorResumeNext(CheckSilentTokenErrorHandler)
    }

    /**
     * For a result that was already obtained: just emits on the subscribing thread, so
     * observeOn(io) moves post-processing off the caller's thread before it starts.
     */
    fun auth(
        context: Context,
        authResult: AuthResult,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    ): Observable<AuthResult> {
        return Observable.just(authResult)
            .observeOn(Schedulers.io())
            .attachAuthPostProcessing(context, authMetaInfo)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * changeAccountProfileType is the inverse of isDirectLogin, so a direct login asks the server
     * to keep the current profile type.
     */
    fun auth(
        context: Context,
        exchangeToken: String,
        userId: UserId,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY,
        authPayload: AuthPayload? = null
    ): Observable<AuthResult> {
        return superappApi.auth.authByExchangeToken(
            exchangeToken = exchangeToken,
            userId = userId,
            changeAccountProfileType = !authMetaInfo.authTarget.isDirectLogin
        )
            .toObservable()
            .attachAuthPostProcessing(
                appContext = context.applicationContext,
                authMetaInfo = authMetaInfo,
                authPayload = authPayload
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun auth(
        context: Context,
        authState: VkAuthState,
        silentUser: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
        sid: String? = null
    ): Observable<AuthResult> {
        // Exchange users go through the exchange-token overload with UserId.DEFAULT, and authState
        // and sid are not used on that path. Other users get their silent token checked, and
        // authState is passed on so the trusted hash can be saved.
        return if (silentUser.isExchangeUser) {
            auth(
                context = context,
                exchangeToken = silentUser.token,
                userId = UserId.DEFAULT,
                authMetaInfo = authMetaInfo
            )
        } else {
            val appContext = context.applicationContext
            superappApi.auth.checkSilentToken(
                authState = authState,
                token = silentUser.token,
                uuid = silentUser.uuid,
                sid = sid,
            ).attachAuthPostProcessing(
                appContext = appContext,
                authMetaInfo = authMetaInfo,
                authState = authState
            ).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Sends the auth state with the stored trusted hash and the sign-up model's libverify, scope
     * and cookie settings. checkSilentToken comes before post-processing, so a required
     * silent-token check is resolved first and its outcome is what gets post-processed.
     */
    fun auth(
        context: Context,
        authState: VkAuthState,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    ): Observable<AuthResult> {
        val signUpModel = AuthLibBridge.signUpModel
        val trustedHashProvider = AuthLibBridge.trustedHashProvider
        val appContext = context.applicationContext
        val auth = superappApi.auth
        // The value is null when no trusted-hash provider is configured, and the request is then
        // sent without one.
        val trustedHash: String? = trustedHashProvider?.get()
        return auth.auth(
            authState = authState,
            trustedHash = trustedHash,
            isLibverifyAvailable = signUpModel.libverifyInfo.useLibverify,
            scopeForAuth = signUpModel.scopeForAuth,
            needCookieForService = signUpModel.isNeedCookiesForService
        )
            .checkSilentToken()
            .attachAuthPostProcessing(appContext, authMetaInfo, authState = authState)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Trades an existing access token for a full auth result, then post-processes it like the
     * other paths, with no auth state, so no trusted hash is saved here.
     */
    fun auth(
        context: Context,
        accessToken: String,
        authMetaInfo: VkAuthMetaInfo
    ): Observable<AuthResult> {
        val appContext = context.applicationContext
        return superappApi.auth.authByAccessToken(accessToken)
            .attachAuthPostProcessing(appContext, authMetaInfo)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Replaces a NeedSilentAuthException with a silent-token exchange built from the error, so the
     * caller's stream continues with the recovered result; other errors pass through.
     */
    fun Observable<AuthResult>.handleNeedSilentAuthException(authMetaInfo: VkAuthMetaInfo): Observable<AuthResult> {
        return onErrorResumeNext(NeedSilentAuthErrorHandler(authMetaInfo))
    }

    /**
     * Shared post-processing for the main login paths.
     */
    private fun Observable<AuthResult>.attachAuthPostProcessing(
        appContext: Context,
        authMetaInfo: VkAuthMetaInfo,
        authState: VkAuthState? = null,
        authPayload: AuthPayload? = null
    ): Observable<AuthResult> {
        val trustedHashProvider = AuthLibBridge.trustedHashProvider
        // Read while the chain is built, before the new login emits, so it holds the account that
        // was signed in earlier, which AuthResultCompleter needs for its completed event.
        val prevUserId = superappAuth.getAuth().userId
        // The error handler sits before flatMap, so a result recovered by a silent-token exchange
        // also passes through AuthResultCompleter. An error from any other source skips it.
        return handleNeedSilentAuthException(authMetaInfo).flatMap(
            AuthResultCompleter(
                payload = authPayload,
                info = authMetaInfo,
                context = appContext,
                userId = prevUserId,
                state = authState,
                provider = trustedHashProvider
            )
        )
    }

    // Runs the sign-up model's after-auth step and reports completion, then passes the original result on
    private fun Observable<AuthResult>.attachAfterAuthSideEffects(
        authMetaInfo: VkAuthMetaInfo,
        prevUserId: UserId
    ): Observable<AuthResult> {
        // The original result is emitted once for each item the after-auth step emits. If the step
        // completes empty, the caller receives only completion.
        return flatMap { authResult ->
            AuthLibBridge.signUpModel
                .afterSuccessAuth(authResult)
                .doOnComplete {
                    AuthAnalyticsCompletedDelegate(authMetaInfo, authResult, true)
                        .sendCompleted(prevUserId, authResult.uid)
                }
                .map { authResult }
        }
    }

    /**
     * Blocks the calling thread. It reports the funnel event, runs the exchange, and either
     * returns an AuthResult or throws ExchangeSilentTokenException, which the surrounding
     * fromCallable delivers as a stream error.
     */
    private fun exchangeSilentTokenBlocking(
        authMetaInfo: VkAuthMetaInfo,
        user: SilentAuthInfo,
        silentTokenExchanger: VkSilentTokenExchanger,
        appContext: Context
    ): AuthResult {
        // Any throwable, including one from the funnel tracker, becomes an Error result marked as
        // having used the token and carrying the localized default message. Both failure kinds
        // then go through the same branch below.
        val exchangeResult = try {
            // A null source counts as INTERNAL for both the funnel event and the exchanger call.
            val source = authMetaInfo.authSource ?: SilentAuthSource.INTERNAL
            RegistrationFunnelsTracker.onExchangeSilentToken(
                user.token,
                user.uuid,
                when (source) {
                    // Only REGISTRATION, FAST_LOGIN and SILENT_LOGIN get their own event types.
                    // INTERNAL and every other source report the generic authorization event.
                    SilentAuthSource.REGISTRATION -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_REGISTRATION
                    SilentAuthSource.FAST_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
                    SilentAuthSource.SILENT_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION
                    else -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
                }
            )
            silentTokenExchanger.exchangeSilentToken(user, authMetaInfo.modifiedUser, source)
        } catch (ex: Throwable) {
            VKCLogger.e("Exception during silent-token exchange", ex)
            VkSilentTokenExchanger.Result.Error(
                cause = ex,
                message = appContext.getString(R.string.vk_auth_silent_token_exchange_error_dialog_description),
                silentTokenWasUsed = true
            )
        }

        return when (exchangeResult) {
            is VkSilentTokenExchanger.Result.Success -> {
                val uid = exchangeResult.uid
                // A Success with a uid that is not positive, such as 0 or -5, is still treated as
                // a failed exchange, and the message carries the value, for example "Wrong user id
                // (0)!".
                if (uid > 0) {
                    val accessToken = exchangeResult.accessToken
                    val userId = uid.toUserId()
                    AuthResult(accessToken, null, userId)
                } else {
                    throw AuthException.ExchangeSilentTokenException(
                        silentTokenWasUsed = true,
                        errorTitleRes = R.string.vk_auth_silent_token_exchange_error_dialog_title,
                        errorMessage = "Wrong user id ($uid)!",
                        cause = null
                    )
                }
            }
            is VkSilentTokenExchanger.Result.Error -> {
                // Uses the exchanger's message when present and the localized default otherwise.
                // silentTokenWasUsed is copied from the result as reported.
                throw AuthException.ExchangeSilentTokenException(
                    silentTokenWasUsed = exchangeResult.silentTokenWasUsed,
                    errorTitleRes = R.string.vk_auth_silent_token_exchange_error_dialog_title,
                    errorMessage = exchangeResult.message
                        ?: appContext.getString(R.string.vk_auth_silent_token_exchange_error_dialog_description),
                    cause = exchangeResult.cause
                )
            }
        }
    }

    /**
     * Writes all profiles from one exchange-login response into a single store, then starts the
     * lookup of exchange-token info for them.
     */
    private fun saveVkAuthExchangeLoginData(
        usersStore: UsersStore?,
        context: Context,
        vkAuthExchangeLoginData: VkAuthExchangeLoginData,
        authResult: AuthResult
    ): Completable {
        // A missing store, or the INVALID sentinel below (compared by identity, not equality),
        // completes without writing anything.
        return if (usersStore == null) {
            Completable.complete()
        } else {
            if (vkAuthExchangeLoginData === VkAuthExchangeLoginData.INVALID) {
                Completable.complete()
            } else {
                // Builds one entry per additional profile and appends the primary account last.
                // Its id comes from the auth result and its other fields come from the response.
                // Each entry is saved in its own Single on the IO scheduler, and merge subscribes
                // to them all at once.
                Single.merge(
                    vkAuthExchangeLoginData.additionalDataItems
                        .asSequence()
                        .map(AdditionalUserMapper)
                        .plus(
                            UserEntry(
                                userId = authResult.uid,
                                firstName = vkAuthExchangeLoginData.name,
                                avatar = vkAuthExchangeLoginData.avatar,
                                exchangeToken = vkAuthExchangeLoginData.exchangeToken,
                                isPrimaryProfile = true,
                                profileType = AccountProfileType.findByCode(
                                    vkAuthExchangeLoginData.profileType.code
                                ) ?: AccountProfileType.NORMAL
                            )
                        )
                        .map {
                            // Returns the entry after saving, so the merged stream carries exactly
                            // the entries that were written. Because merge is concurrent, the
                            // collected list follows completion order, not build order.
                            Single.fromCallable {
                                usersStore.save(context, it)
                                it
                            }
                                .subscribeOn(Schedulers.io())
                        }
                        .toList()
                )
                    .observeOn(Schedulers.io())
                    .collectInto(mutableListOf<UserEntry>(), UserEntryAccumulator)
                    .flatMapCompletable {
                        // saveAdditionalUserInfo subscribes and returns at once, so this
                        // Completable finishes before the info lookup does.
                        Completable.fromRunnable {
                            val userEntries = it
                            saveAdditionalUserInfo(
                                context = context,
                                usersStore = usersStore,
                                userId = authResult.uid,
                                additionalDataItems = userEntries
                            )
                        }
                    }
            }
        }
    }

    /**
     * Removes duplicate user ids before requesting info. For example, entries for ids 1, 2 and 1
     * send two tokens, keeping the first one seen for id 1. The subscription's Disposable is not
     * kept. AdditionalUserInfoSaver handles results and ExchangeTokenErrorHandler handles errors.
     */
    private fun saveAdditionalUserInfo(
        context: Context,
        usersStore: UsersStore,
        userId: UserId,
        additionalDataItems: List<UserEntry>
    ) {
        ExchangeTokenInfoHelper.getExchangeTokenInfo(
            exchangeTokens = additionalDataItems.distinctBy { it.userId }.map { it.exchangeToken },
        )
            .subscribe(
                AdditionalUserInfoSaver(
                    context = context,
                    usersStore = usersStore,
                    userId = userId,
                    additionalDataItems = additionalDataItems
                ),
                ExchangeTokenErrorHandler
            )
    }
}
