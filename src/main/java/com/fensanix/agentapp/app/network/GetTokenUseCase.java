/*
 * Logs the agent in, by Google or by login and password, as a background use case. On success it
 * stores the access token, socket URL and code host in preferences and returns Right with the
 * result. Otherwise it posts an AuthorizationFailedEvent with the errors and returns Left with a
 * suppressed LOGIN exception. A network error does not propagate: it is turned into an error
 * result and handled the same way.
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

import java.util.Collections;

import timber.log.Timber;

class GetTokenUseCase extends UseCase<GetTokenUseCase.GetTokenParams, ApiAuth.authResult> {
	private final IPreferenceProvider preferenceProvider;

	@Override
	protected Either<Failure, ApiAuth.authResult> run(GetTokenParams param) {
		ApiAuth.authResult authResult;
		// ApiException must be caught before Exception. It becomes the single error "maintenance",
		// and any other exception becomes "timeout". Both fallback results then go through the
		// same isSuccessful check as a real response.
		try {
			if (param.isGoogle) {
				authResult = ApiAuth.LoginByGoogle(param.login, param.password);
			} else {
				authResult = ApiAuth.Login(param.login, param.password);
			}
		} catch (ApiRest.ApiException e) {
			Timber.e(e, "login via maintenance mode");
			authResult = new ApiAuth.authResult(Collections.singletonList("maintenance"));
		} catch (Exception e) {
			Timber.e(e, "error rest login");
			authResult = new ApiAuth.authResult(Collections.singletonList("timeout"));
		}
		if (authResult.isSuccessful()) {
			String access_token = authResult.token;
			// Writes the token and both endpoints only on success, so a failed login leaves the
			// previously stored values in place.
			preferenceProvider.setString(R.string.app_token, access_token);

			preferenceProvider.setString(R.string.app_sock_url, authResult.endPoint);
			preferenceProvider.setString(R.string.app_code_host, authResult.endPointCode);
			return new Right<>(authResult);
		} else {
			// Listeners get the error list before the Left is returned.
			EBus.post(new AuthorizationFailedEvent(authResult.getErrorList()));
			ApiRest.ApiException exception = new ApiRest.ApiException(ApiRest.error.LOGIN, null);
			// The exception is marked suppressed because it only wraps the failure already
			// reported through the event.
			exception.setSupressed(true);
			return new Left<>(new ExceptionFailure(exception));
		}
	}

	/**
	 * Login inputs. isGoogle selects LoginByGoogle and otherwise selects Login.
	 */
	public static class GetTokenParams {
		boolean isGoogle;
		String password;
		String login;

		public GetTokenParams(String login, String password, boolean isGoogle) {
			this.isGoogle = isGoogle;
			this.password = password;
			this.login = login;
		}
	}

	public GetTokenUseCase(IPreferenceProvider preferenceProvider, IPoolManager manager) {
		// The pool manager goes to UseCase.
		super(manager);
		this.preferenceProvider = preferenceProvider;
	}
}
