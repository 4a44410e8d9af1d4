/*
 * An OkHttp interceptor that keeps a JWT in preferences and can refresh it before requests.
 * intercept passes each request on unchanged. The private methods form a refresh path:
 * processRequest decides whether a refresh is needed, and blockChain lets exactly one thread run
 * refreshToken while the rest wait on a shared ConditionVariable. refreshToken first tries a token
 * refresh. If the server reports invalid_token, it falls back to a full login with the stored
 * credentials, and posts logout events if that fails. The static flag and lock are shared by every
 * instance, while tokenResult and the cached parsed token belong to each instance.
 */
package com.fensanix.agentapp.app.network;

import android.os.ConditionVariable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.Gson;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.ExceptionFailure;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.connect.JWToken;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.connect.connection;
import com.fensanix.agentapp.app.core.DataProvider;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.core.LogoutEvent;
import com.fensanix.agentapp.app.interfaces.rest.ApiAuth;
import com.fensanix.agentapp.app.network.net.Api;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.provider.RestNetworkProvider;
import com.fensanix.agentapp.app.util.JWTUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.support.session.Session;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class JivoAuthenticatorInterceptor implements Interceptor {
    /**
     * Timber tag for token logs, also used by RefreshTokenUseCase.
     */
    public static final String TOKEN_TAG = "TOKEN_TAG";
    /**
     * minutes before jivo token expiry at which the token is treated as almost expired
     */
    public static final int REFRESH_TOKEN_AFTER_MINUTES = 5;
    public static final int DAY_TO_RELOGIN_NOT_REFRESH_TOKEN = 1;
    /**
     * Set by the constructor, so it refers to the most recently constructed instance.
     */
    private static Interceptor INSTANCE;
    /**
     * True only while one thread is inside refreshToken; compareAndSet(false, true) elects that
     * single refresher.
     */
    private static final AtomicBoolean mIsRefreshing = new AtomicBoolean(false);
    /**
     * Starts open so callers pass straight through; it is closed for the length of a refresh so
     * queued requests block on it.
     */
    private static final ConditionVariable LOCK = new ConditionVariable(true);

    /**
     * Cached parse of the stored JWT body, reparsed when null or when getTokenObj is forced.
     */
    protected JWToken token;
    protected IPreferenceProvider preferenceProvider;
    protected Gson gson;
    /**
     * 20 seconds, i.e. 20000 ms, the longest a queued request waits for a refresh to finish.
     */
    private static final long REFRESH_WAIT_TIMEOUT = TimeUnit.SECONDS.toMillis(20);
    /**
     * Outcome of the latest refresh, replaced by each callback in refreshToken; it is null after
     * logout or requestClean.
     */
    protected RestNetworkProvider.TokenResult tokenResult;

    GetTokenUseCase getTokenUseCase;
    RefreshTokenUseCase refreshTokenUseCase;

    public JivoAuthenticatorInterceptor(IPreferenceProvider preferenceProvider,
                                         Gson defaultGson) {
        this.preferenceProvider = preferenceProvider;
        gson = defaultGson;
        getTokenUseCase = new GetTokenUseCase(preferenceProvider, null);
        refreshTokenUseCase = new RefreshTokenUseCase(preferenceProvider, null);
        // Static, so each new instance replaces the previous one.
        INSTANCE = this;
    }

    /**
     * Returns the static lock, which is the same object for every instance.
     */
    public ConditionVariable getLock() {
        return LOCK;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    /**
     * Whoever wins the compareAndSet closes the lock, refreshes synchronously, reopens the lock
     * and resends the request with whatever token is now stored. Losers wait on the lock instead
     * of starting a second refresh.
     */
    private Response blockChain(Chain chain, Request request) throws IOException {
        if (mIsRefreshing.compareAndSet(false, true)) {
            Timber.i("we first to lock in refresh");
            LOCK.close();
            refreshToken();
            // The lock must be reopened here, otherwise queued threads sleep until their 20 s
            // timeout and get null.
            LOCK.open();
            mIsRefreshing.set(false);
            return chain.proceed(authorizeToken(request));
        } else {
            Timber.i("request to queue");
            // block returns false when the 20 s timeout elapses before the refresher opens the
            // lock.
            boolean isOpened = LOCK.block(REFRESH_WAIT_TIMEOUT);
            if (isOpened) {
                Timber.i("condition is opened");
                return chain.proceed(authorizeToken(request));
            }
        }
        // Reached only when the wait timed out; the caller then receives a null response.
        return null;
    }

    /**
     * Goes through blockChain when a refresh is already running or the token is empty or within 5
     * minutes of expiry. Otherwise it sends the request with the current token, and if Api.check
     * accepts the response, it refreshes and resends through blockChain.
     */
    private Response processRequest(Chain chain, Request request) throws IOException {
        Response response;
        if (mIsRefreshing.get() || isTokenNeedRefresh(getToken())) {
            Timber.i("token is refreshing or need refresh");
            response = blockChain(chain, request);
        } else {
            request = authorizeToken(request);
            response = chain.proceed(request);
            if (Api.check(response)) {
                // The request already carries the old Authorization header; authorizeToken removes
                // it before adding the new one, so the resend carries only the fresh token.
                response = blockChain(chain, request);
            }
        }
        return response;
    }

    /**
     * Runs a refresh synchronously and records the outcome in tokenResult. If the stored token is
     * empty, no refresh call is made and the result keeps the IN_PROGRESS status set here.
     */
    @Deprecated
    private void refreshToken() {
        tokenResult = new RestNetworkProvider.TokenResult();
        tokenResult.setTokenStatus(RestNetworkProvider.TokenStatus.IN_PROGRESS);
        Timber.i("token update set to IN_PROGRESS ");
        Timber.tag(TOKEN_TAG).d("Try to refresh token");
        if (!JivoStringUtils.isEmpty(getToken())) {
            Timber.i("trying refresh token ");
            refreshTokenUseCase.performSync(getToken())
                .either(new Either.EitherFunc<Failure, ApiAuth.authResult>() {
                    @Override
                    public void onLeft(Failure arg) {
                        Timber.tag(TOKEN_TAG).d("Refresh token error, arg=%s", arg.toString());
                        tokenResult = new RestNetworkProvider.TokenResult();
                        tokenResult.setTokenStatus(RestNetworkProvider.TokenStatus.ERROR);
                        // rethrow marks failures whose exception is kept on tokenResult for
                        // getTokenResult callers. invalid_token and io_exception are handled here
                        // without keeping it.
                        boolean rethrow = false;
                        if (arg instanceof ExceptionFailure) {
                            Exception exception = ((ExceptionFailure) arg).getException();
                            if (exception instanceof ApiRest.ApiException) {
                                ApiRest.ApiException restException = (ApiRest.ApiException) exception;
                                // A non-IO failure in RefreshTokenUseCase arrives as RESUME with
                                // message "timeout". It matches neither string, so rethrow becomes
                                // true and no relogin is requested.
                                if (restException.code == ApiRest.error.RESUME) {
                                    if (restException.getMessage() != null && restException.getMessage().equals("invalid_token")) {
                                        tokenResult.setNeedRestLogin(true);
                                    } else if (restException.getMessage() != null && restException.getMessage().equals("io_exception")) {
                                        tokenResult.setNeedRestLogin(false);
                                    } else {
                                        rethrow = true;
                                    }
                                } else {
                                    rethrow = true;
                                }
                            } else {
                                rethrow = true;
                            }
                            Timber.e("token update set to ERROR=%s rethrow=%s", exception.getLocalizedMessage(), rethrow);
                            if (rethrow) tokenResult.setException(exception);
                        } else {
                            Timber.i("token update set to ERROR not exceptionFailure");
                        }
                    }

                    @Override
                    public void onRight(ApiAuth.authResult arg) {
                        Timber.tag(TOKEN_TAG).d("Token refreshed, arg=%s", arg.toString());
                        tokenResult = new RestNetworkProvider.TokenResult();
                        tokenResult.setCanResume(true);
                        tokenResult.setNeedRestLogin(false);
                        tokenResult.setTokenStatus(RestNetworkProvider.TokenStatus.SUCCESS);
                        Timber.i("token update set to SUCCESS ");
                    }
                });
        } else {
            Timber.i("token is not empty or not on almost-a-week edge");
        }
        // needRestLogin is set to true here only by the invalid_token branch above.
        if (tokenResult.isNeedRestLogin()) {
            // Clearing the token first means isTokenNeedRefresh reports true for later requests if
            // the relogin does not store a new one.
            preferenceProvider.setString(R.string.app_token, null);
            Timber.tag(TOKEN_TAG).d("Token cleared, need relogin");
            String user = preferenceProvider.getString(R.string.app_user);
            // The credential slot is base64-encoded; for Google users its decoded value is parsed
            // below as a JWT.
            String secure = Secure.fromBase64(preferenceProvider.getString(R.string.app_pass));
            boolean googleUser = preferenceProvider.getBoolean(R.string.app_is_google);
            if (googleUser) {
                Timber.tag(TOKEN_TAG).d("Is google");
                JWToken token = null;
                try {
                    token = gson.fromJson(JWTUtils.getBody(secure), JWToken.class);
                    Timber.tag(TOKEN_TAG).d("Token from google parsed");
                } catch (Exception e) {
                    Timber.e("Can not get expire date from google token");
                }
                // Uses the same 5-minute margin as the jivo token. A Google token that cannot be
                // parsed is handled the same as an expired one.
                if (token == null || isTokenAlmostExpired(token)) {
                    Timber.tag(TOKEN_TAG).d("Google token is expired, show login screen");
                    EBus.post(new LogoutEvent(DataProvider.LogoutReason.NEED_GOOGLE_AUTH));
                    Timber.e("Google token is expired, need to relogin");
                    Herald.announce(Announcement.RESUME_CRED_MISS);
                    // Returning here skips the success check below, so tokenResult stays ERROR and
                    // the cached token is not reparsed.
                    return;
                }
            }
            Timber.tag(TOKEN_TAG).d("Start to get new jivo token");
            GetTokenUseCase.GetTokenParams params = new GetTokenUseCase.GetTokenParams(user, secure, googleUser);
            getTokenUseCase.performSync(params).either(new Either.EitherFunc<Failure, ApiAuth.authResult>() {
                @Override
                public void onLeft(Failure arg) {
                    Timber.tag(TOKEN_TAG).d("Can not get new jivo token, error=%s", arg.toString());
                    tokenResult = new RestNetworkProvider.TokenResult();
                    tokenResult.setTokenStatus(RestNetworkProvider.TokenStatus.ERROR);
                    if (arg instanceof ExceptionFailure) {
                        Exception exception = ((ExceptionFailure) arg).getException();
                        tokenResult.setException(exception);
                        Timber.e("token update set to ERROR=%s r", exception.getLocalizedMessage());
                    } else {
                        Timber.i("token update set to ERROR other failure");
                    }
                    LogoutEvent event;
                    if (preferenceProvider.getBoolean(R.string.app_is_google)) {
                        event = new LogoutEvent(DataProvider.LogoutReason.NEED_GOOGLE_AUTH);
                    } else {
                        event = new LogoutEvent(DataProvider.LogoutReason.INCORRECT_PASSWORD);
                    }
                    // The session is closed before the logout event is posted, and the HTTP logout
                    // follows both.
                    Session.close();
                    EBus.post(event);
                    Timber.tag(TOKEN_TAG).d("Also show login screen");
                    connection.logoutByHttp();
                }

                @Override
                public void onRight(ApiAuth.authResult arg) {
                    Timber.tag(TOKEN_TAG).d("New jivo token received");
                    tokenResult = new RestNetworkProvider.TokenResult();
                    tokenResult.setCanResume(true);
                    tokenResult.setTokenStatus(RestNetworkProvider.TokenStatus.SUCCESS);
                    tokenResult.setException(null);
                    Timber.i("token update set to SUCCESS ");
                }
            });
        }
        // On success the use case has written a new token to preferences (RefreshTokenUseCase does
        // so itself), so the cached parse is forced to rebuild from it.
        if (tokenResult.getRefreshStatus() == RestNetworkProvider.TokenStatus.SUCCESS) {
            Timber.i("token result is true, updating JWT");
            getTokenObj(true);
        } else {
            Timber.i("token result is false :( we need to somesort of reconnection repeat");
        }
    }

    public RestNetworkProvider.TokenResult getTokenResult() {
        return tokenResult;
    }

    /**
     * Rebuilds the request with the stored token as the Authorization header, replacing any
     * existing one. If the stored token is null, the header is left as it was. With an "@" header
     * present, no token is added and the "@" header is stripped, so it never reaches the server.
     */
    private Request authorizeToken(Request originalRequest) {
        String token = preferenceProvider.getString(R.string.app_token);
        // an "@" header marks a request that must go without the Authorization header
        List<String> keep = originalRequest.headers().values("@");
        Request.Builder builder = originalRequest.newBuilder();
        if (token != null && keep.size() == 0) {
            builder.removeHeader("Authorization");
            builder.addHeader("Authorization", token);
        }
        if (keep.size() > 0) {
            builder.removeHeader("@");
        }
        return builder.build();
    }

    /**
     * exp is in seconds and is scaled to milliseconds. For example, exp=1000 gives 1,000,000 ms,
     * and minus 5 minutes (300,000 ms) gives 700,000. Any current time after that counts as almost
     * expired. Any exception while reading the expiry yields false.
     */
    private boolean isTokenAlmostExpired(JWToken jtoken) {
        try {
            Calendar expiredAt = Calendar.getInstance();
            long toMillis = jtoken.getExp() * 1000L;
            expiredAt.setTimeInMillis(toMillis);
            expiredAt.add(Calendar.MINUTE, -REFRESH_TOKEN_AFTER_MINUTES);
            Calendar now = Calendar.getInstance();
            Timber.i("now=%s expired=%s raw=%s", now.getTimeInMillis(), expiredAt.getTimeInMillis(), toMillis);
            if (now.after(expiredAt)) {
                return true;
            }
            return false;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return false;
    }

    /**
     * Parses lazily and caches the result. A parse failure leaves the previous cached value in
     * place.
     */
    private JWToken getTokenObj(boolean force) {
        if (token == null || force) {
            try {
                String body = JWTUtils.getBody(getToken());
                token = gson.fromJson(body, JWToken.class);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        return token;
    }

    private String getToken() {
        return preferenceProvider.getString(R.string.app_token);
    }

    /**
     * An empty or missing token always needs a refresh. Otherwise the cached parse is checked, and
     * it is not re-read from preferences here.
     */
    private boolean isTokenNeedRefresh(String jwToken) {
        if (JivoStringUtils.isEmpty(jwToken)) {
            return true;
        }
        return isTokenAlmostExpired(getTokenObj(false));
    }

    /**
     * Clears the cached result, the parsed token and the socket URL, then signs out of Google. The
     * stored app_token is left in place; requestClean is what clears it.
     */
    public void logout() {
        tokenResult = null;
        token = null;
        preferenceProvider.setString(R.string.app_sock_url, null);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build();

        GoogleSignInClient signInClient = GoogleSignIn.getClient(JivoApplication.get(), signInOptions);
        signInClient.signOut();
    }

    /**
     * Acts only when there is no result yet or the token needs a refresh. It first tries to
     * rebuild a resumable result from a still-valid token and refreshes only if that fails.
     */
    private void updateTokenStatus() {
        if (tokenResult == null || isTokenNeedRefresh(getToken())) {
            if (!tryToRestoreTokenStatus()) {
                forceRefresh();
            }
        }
    }

    private boolean tryToRestoreTokenStatus() {
        // isNull is true when the token needs a refresh, so a token that is still valid yields a
        // fresh canResume result.
        boolean isNull = isTokenNeedRefresh(getToken());
        if (!isNull) {
            tokenResult = new RestNetworkProvider.TokenResult();
            tokenResult.setCanResume(true);
            return true;
        }
        return false;
    }

    /**
     * Uses the same single-refresher guard as blockChain. If another thread is already refreshing,
     * it returns at once without waiting for the result.
     */
    private void forceRefresh() {
        Timber.i("force refresh");
        if (mIsRefreshing.compareAndSet(false, true)) {
            Timber.i("force enter - succeeded");
            LOCK.close();
            refreshToken();
            LOCK.open();
            mIsRefreshing.set(false);
            Timber.i("force enter END");
        }
    }

    /**
     * Clearing the stored token makes the next isTokenNeedRefresh return true, which forces a
     * refresh or relogin.
     */
    public void requestClean() {
        tokenResult = null;
        token = null;
        preferenceProvider.setString(R.string.app_token, null);
    }
}
