/*
 * Holds the login screen's state and drives an authorization attempt. init() takes providers from
 * the injector, subscribes to AuthUseCase and publishes the first screen state. It must run before
 * the event methods, which use the injected components. onLoginClicked stores the entered
 * credentials, validates them locally and only then calls the use case. Local failures and
 * use-case results both become LoginRequestState values in one LiveData that LoginView observes.
 * consumeAuthEvent and onCleared manage the use case's stored result and its subscription.
 */
package com.fensanix.agentapp.app.auth;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.provider.IConnectivityProvider;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

/**
 * Implements login
 */
public class LoginViewModel extends ViewModel {

    MutableLiveData<LoginScreenState> screenStateMutableLiveData = new MutableLiveData<>();
    MutableLiveData<LoginRequestState> loginRequestStateMutableLiveData = new MutableLiveData<>();
    private IPreferenceProvider component;
    private AuthUseCase authUseCase;
    private IConnectivityProvider connectivityProvider;
    private DevserverLinkUseCase linkUseCase;
    // kept as a single instance so that it can be removed again
    private final Observer<AuthorizationResult> authorizationObserver = this::onAuthorizationResult;

    public void init(FakeInjector injector) {
        // A non-null screen state means init already ran on this instance; a second run would
        // subscribe twice and rebuild the components.
        if (screenStateMutableLiveData.getValue() != null) {
            return;
        }

        component = injector.getComponent(IPreferenceProvider.class);
        linkUseCase = new DevserverLinkUseCase(component, injector.getComponent(IPoolManager.class));

        authUseCase = injector.getUseCase(AuthUseCase.class);
        // Calls the same onCleared that consumeAuthEvent uses to consume a single event, here
        // before subscribing.
        authUseCase.onCleared();
        authUseCase.observeForever(authorizationObserver);

        IDeviceProvider device = injector.getComponent(IDeviceProvider.class);
        connectivityProvider = injector.getComponent(IConnectivityProvider.class);
        final boolean debug = device.isDebug();
        // Only debug builds get a version label, built as "ver " + app version + the inner version
        // in parentheses; other builds get an empty string.
        String appVersion = debug ? "ver " + device.getAppVersion() + "(" + device.getAppVersionInner() + ")" : "";

        // setValue rather than postValue makes the state readable at once, which the guard at the
        // top of init relies on for the next call.
        screenStateMutableLiveData.setValue(new LoginScreenState(appVersion, debug, false));
    }


    public LiveData<LoginScreenState> getScreenStateMutableLiveData() {
        return screenStateMutableLiveData;
    }

    public MutableLiveData<LoginRequestState> getLoginRequestStateMutableLiveData() {
        return loginRequestStateMutableLiveData;
    }

    // event triggers
    public void onLogoClicked() {
        LoginScreenState s = screenStateMutableLiveData.getValue();
        // The edit field toggles only when the current state allows it. The same object is
        // re-posted either way, so observers are notified even when nothing changed.
        if (s.isLogoLongCLickable) {
            s.isShowEditField = !s.isShowEditField;
        }

        screenStateMutableLiveData.postValue(s);
    }

    // event triggers
    public void onLoginClicked(final String login, final String pass, final String devServer, boolean isGoogle) {
        String loginTr = login.trim().toLowerCase(java.util.Locale.ROOT);
        // ignore all other clicks if already loading
        boolean loginLoading = (loginRequestStateMutableLiveData.getValue() != null && loginRequestStateMutableLiveData.getValue().getRequestState() == RequestState.LOADING);

        if (loginLoading) {
            return;
        }

        // Credentials are saved before any validation, so even an attempt that fails offline or
        // with an empty password overwrites the stored login, the Base64 password and the Google
        // flag.
        component.setString(R.string.app_user, loginTr);
        component.setString(R.string.app_pass, Secure.toBase64(pass));
        component.setBoolean(R.string.app_is_google, isGoogle);

        // Checks run in order: offline, empty login, empty password. An offline device with empty
        // fields therefore reports code 0.
        if (!connectivityProvider.isOnline()) {
            loginRequestStateMutableLiveData.postValue(new LoginRequestState(RequestState.ERROR, new LoginRequestResult(0)));
            return;
        }

        if (JivoStringUtils.isEmpty(loginTr)) {
            loginRequestStateMutableLiveData.postValue(new LoginRequestState(RequestState.ERROR, new LoginRequestResult(1)));
            return;
        }

        if (JivoStringUtils.isEmpty(pass)) {
            loginRequestStateMutableLiveData.postValue(new LoginRequestState(RequestState.ERROR, new LoginRequestResult(2)));
            return;
        }

        // The result arrives later through onAuthorizationResult.
        authUseCase.execute(loginTr, pass, isGoogle);
    }

    private void onAuthorizationResult(AuthorizationResult e) {
        if (e == null) {
            return;
        }
        // Use-case codes become request states; any other code is ignored and leaves the last
        // state in place.
        switch (e.getCode()) {
            case AuthorizationResult.AUTHORIZATION_SUCCESS: // success
                loginRequestStateMutableLiveData.postValue(new LoginRequestState(RequestState.SUCCESS));
                break;
            case AuthorizationResult.AUTHORIZATION_BEGIN: // in progress
                loginRequestStateMutableLiveData.postValue(new LoginRequestState(RequestState.LOADING));
                break;
            case AuthorizationResult.AUTHORIZATION_FAILED: // failure
                loginRequestStateMutableLiveData.postValue(new LoginRequestState(RequestState.ERROR,
                        new LoginRequestResult(3, e.getError())));
                break;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the forever-observer so that the use case no longer calls this ViewModel after
        // it is cleared.
        authUseCase.removeObserver(authorizationObserver);
    }

    public void consumeAuthEvent() {
        AuthorizationResult result = authUseCase.getValue();
        // Only final outcomes are consumed; a BEGIN result stays, so the loading state survives
        // re-binding.
        if (result != null && (result.getCode() == AuthorizationResult.AUTHORIZATION_FAILED || result.getCode() == AuthorizationResult.AUTHORIZATION_SUCCESS)) {
            authUseCase.onCleared(); // consume single event
        }
    }

    public void onServerLinkChanged(String devServer) {
        linkUseCase.performSync(devServer);
    }
}
