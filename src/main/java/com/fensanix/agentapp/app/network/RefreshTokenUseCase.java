/*
 * A use case that takes the current token string and calls ApiAuth.Refresh. On success it stores
 * the new token, socket endpoint and code host in preferences and returns Right. On failure it
 * posts an AuthorizationFailedEvent and returns Left wrapping a suppressed RESUME ApiException
 * whose message is the first error. Thrown exceptions are turned into failed results: an
 * IOException becomes "io_exception" and anything else becomes "timeout".
 * JivoAuthenticatorInterceptor branches on these strings, keeping the session for io_exception and
 * recording other failures.
 */
package com.fensanix.agentapp.app.network;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.ExceptionFailure;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.interfaces.rest.ApiAuth;
import com.fensanix.agentapp.app.network.net.ApiRest;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class RefreshTokenUseCase extends UseCase<String, ApiAuth.authResult> {
    private final IPreferenceProvider preferenceProvider;

    public RefreshTokenUseCase(IPreferenceProvider preferenceProvider, IPoolManager poolManager) {
        super(poolManager);
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    protected Either<Failure, ApiAuth.authResult> run(String token) {
        ApiAuth.authResult authResult;
        try {
            Timber.tag(JivoAuthenticatorInterceptor.TOKEN_TAG).d("Call token refresh");
            authResult = ApiAuth.Refresh(token);
        } catch (Exception exp) {
            Timber.tag(JivoAuthenticatorInterceptor.TOKEN_TAG).d("Error, %s", exp.toString());
            Timber.e(exp, "error rest refresh");
            // For example, a dropped connection throwing IOException yields "io_exception", while
            // a parse error yields "timeout".
            if (exp instanceof IOException) {
                authResult = new ApiAuth.authResult(Collections.singletonList("io_exception"));
            } else {
                authResult = new ApiAuth.authResult(Collections.singletonList("timeout"));
            }
        }
        if (authResult.isSuccessful()) {
            Timber.tag(JivoAuthenticatorInterceptor.TOKEN_TAG).d("New token received");
            // The interceptor reparses its cached token from app_token after success, so this
            // write must happen before Right is returned.
            preferenceProvider.setString(R.string.app_token, authResult.token);
            preferenceProvider.setString(R.string.app_sock_url, authResult.endPoint);
            preferenceProvider.setString(R.string.app_code_host, authResult.endPointCode);
            return new Right<>(authResult);
        } else {
            List<String> errorList = authResult.getErrorList();
            String str = null;
            EBus.post(new AuthorizationFailedEvent(errorList));
            // With a null error list the exception message stays null, which the interceptor
            // treats as a recorded, non-relogin failure.
            if (errorList != null) {
                str = errorList.get(0);
            }
            ApiRest.ApiException apiException = new ApiRest.ApiException(ApiRest.error.RESUME, str);
            apiException.setSupressed(true);
            return new Left<>(new ExceptionFailure(apiException));
        }
    }
}
