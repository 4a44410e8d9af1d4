/*
 * Runs a login and exposes its progress as LiveData of AuthorizationResult. init wires the
 * providers and subscribes to the event bus; execute stores the credentials and starts the request
 * on the network pool. The outcome arrives later through bus events: ReconnectEvent maps to BEGIN
 * or SUCCESS, AuthorizationFailedEvent to FAILED, and onCleared resets the value to INIT. init
 * must run before execute, since the provider fields are set only there.
 */
package com.fensanix.agentapp.app.auth;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.connect.AuthorizationFailedEvent;
import com.fensanix.agentapp.app.connect.ReconnectEvent;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.SemaphoreCreator;
import com.fensanix.agentapp.app.util.modeless.IUseCase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@Deprecated
public class AuthUseCase extends LiveData<AuthorizationResult> implements IUseCase<String, AuthorizationResult> {

    private IPoolManager component;
    private IPreferenceProvider preferenceProvider;
    private IRestNetwork restNetwork;

    /**
     * Credentials are written to preferences before the request starts; the password is stored
     * Base64-encoded via Secure.
     */
    public void execute(String email, String password, boolean isGoogleLogin) {
        preferenceProvider.setBoolean(R.string.app_is_google, isGoogleLogin);
        preferenceProvider.setString(R.string.app_user, email);
        preferenceProvider.setString(R.string.app_pass, Secure.toBase64(password));
        component.executeNetwork(() -> {
            try {
                // The old token is cleared before a fresh authorization request.
                restNetwork.cleanToken();
                restNetwork.requestAuthorization();
            } catch (Exception e) {
                Timber.e(e, "AuthCase error");
                // Only a SemaphoreException posts FAILED with TECHNICAL_ERROR; other exceptions
                // are just logged and the LiveData keeps its current value.
                if (e instanceof SemaphoreCreator.SemaphoreException) {
                    Timber.e(e, "AuthInteractor.login() attempt of SemaphoreException ");
                    postValue(new AuthorizationResult(AuthorizationResult.AUTHORIZATION_FAILED, AuthorizationResult.TECHNICAL_ERROR));
                }
            }
        });
    }

    /**
     * BACKGROUND delivery may run off the main thread, hence postValue. States other than BEGIN
     * and END leave the value unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onReconnectEvent(ReconnectEvent event) {
        if (event.getState() == Secure.State.BEGIN) {
            postValue(new AuthorizationResult(AuthorizationResult.AUTHORIZATION_BEGIN));
        } else if (event.getState() == Secure.State.END) {
            postValue(new AuthorizationResult(AuthorizationResult.AUTHORIZATION_SUCCESS));
            JivoApplication.get().initProvider();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onFailedEvent(AuthorizationFailedEvent event) {
        List<String> errorList = event.getErrorList();
        EBus.consume(event);
        // Uses the first server error, e.g. a list starting with "account_is_blocked" yields
        // USER_BLOCKED's string; a null or empty list falls back to TECHNICAL_ERROR.
        String error = (errorList != null && errorList.size() > 0) ?  errorList.get(0) : AuthorizationResult.TECHNICAL_ERROR;
        postValue(new AuthorizationResult(AuthorizationResult.AUTHORIZATION_FAILED, error));
    }

    public void onCleared() {
        // setValue, unlike postValue, must be called on the main thread.
        setValue(new AuthorizationResult(AuthorizationResult.AUTHORIZATION_INIT));
    }

    @Override
    public void execute(String param, Observer<AuthorizationResult> response) {
    }

    @Override
    public void init(FakeInjector fakeInjector) {
        component = fakeInjector.getComponent(IPoolManager.class);
        preferenceProvider = fakeInjector.getComponent(IPreferenceProvider.class);
        restNetwork = fakeInjector.getComponent(IRestNetwork.class);
        EBus.register(this);
        // A failure posted as sticky before registration is replayed here, so a late subscriber
        // still sees it.
        AuthorizationFailedEvent event = EBus.getSticky(AuthorizationFailedEvent.class);
        if (event != null) {
            onFailedEvent(event);
            EBus.consume(event);
        }
    }
}
