/*
 * Holds which welcome-flow screen is shown and which credentials to log in with, both as LiveData
 * that the screen observes. init chooses the first screen and runs before the other methods, which
 * read the provider and the current state it sets. A saved bundle wins, then any extras open
 * LOGIN, and otherwise a stored user gives LOGIN and no stored user gives SCREEN_INIT. The
 * navigation methods post new WelcomeScreenState objects. onForgot and onRegister use the current
 * state's creation time to drop repeat calls. saveState stores REGISTER as SCREEN_INIT and FORGOT
 * as LOGIN.
 */
package com.fensanix.agentapp.app.auth;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.connect.Secure;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class WelcomeViewModel extends ViewModel {

    public static final String ARG_STATE = "save_state";
    private IPreferenceProvider preferenceProvider;
    /**
     * init fills this with setValue, so getValue sees the state at once. Every other method uses
     * postValue, which delivers later on the main thread, so getValue right after a post still
     * returns the earlier state.
     */
    MutableLiveData<WelcomeScreenState> stateMutableLiveData = new MutableLiveData<>();
    MutableLiveData<UserCredentials> credentialsMutableLiveData = new MutableLiveData<>();

    public void init(FakeInjector applicationModule, Bundle savedInstanceState, Bundle extras) {
        preferenceProvider = applicationModule.getComponent(IPreferenceProvider.class);
        if (savedInstanceState != null) {
            // A bundle without the key restores SCREEN_INIT.
            int state = savedInstanceState.getInt(ARG_STATE, WelcomeScreenState.SCREEN_INIT);
            WelcomeScreenState welcomeScreenState = new WelcomeScreenState(state);
            stateMutableLiveData.setValue(welcomeScreenState);
        } else {
            // Any non-null extras bundle opens LOGIN, whatever it contains.
            if (extras != null) {
                WelcomeScreenState welcomeScreenState = new WelcomeScreenState(WelcomeScreenState.LOGIN);
                stateMutableLiveData.setValue(welcomeScreenState);
            }
        }

        // Reached only when neither a saved bundle nor extras set a state.
        if (stateMutableLiveData.getValue() == null) {
            String user = preferenceProvider.getString(R.string.app_user);
            if (JivoStringUtils.isEmpty(user)) {
                WelcomeScreenState state = new WelcomeScreenState(WelcomeScreenState.SCREEN_INIT);
                stateMutableLiveData.setValue(state);
            } else {
                WelcomeScreenState state = new WelcomeScreenState(WelcomeScreenState.LOGIN);
                stateMutableLiveData.setValue(state);
            }
        }

        // For LOGIN the stored password is kept Base64-encoded and is decoded before use.
        if (stateMutableLiveData.getValue().getState() == WelcomeScreenState.LOGIN) {
            String user = preferenceProvider.getString(R.string.app_user);
            String pass = preferenceProvider.getString(R.string.app_pass);
            String dev = preferenceProvider.getString(R.string.app_dev);
            boolean isGoogle = preferenceProvider.getBoolean(R.string.app_is_google);
            UserCredentials userCredentials = new UserCredentials(user, Secure.fromBase64(pass), dev, isGoogle);
            credentialsMutableLiveData.setValue(userCredentials);
        }
    }

    public LiveData<WelcomeScreenState> getWelcomeScreenState() {
        return stateMutableLiveData;
    }

    public void onLogin() {
        // Stored credentials load only when none are held yet, so values from init or
        // onCredentials are not replaced.
        if (credentialsMutableLiveData.getValue() == null) {
            String user = preferenceProvider.getString(R.string.app_user);
            String pass = preferenceProvider.getString(R.string.app_pass);
            String dev = preferenceProvider.getString(R.string.app_dev);
            boolean isGoogle = preferenceProvider.getBoolean(R.string.app_is_google);
            UserCredentials userCredentials = new UserCredentials(user, Secure.fromBase64(pass), dev, isGoogle);
            credentialsMutableLiveData.setValue(userCredentials);
        }

        //оставляем страницу, если сейчас login или forgot
        if (stateMutableLiveData.getValue().getState() != WelcomeScreenState.LOGIN
                && stateMutableLiveData.getValue().getState() != WelcomeScreenState.FORGOT) {
            stateMutableLiveData.postValue(new WelcomeScreenState(WelcomeScreenState.LOGIN));
        }
    }

    public void onWelcome() {
        //оставляем страницу, если сейчас welcome или reg
        if (stateMutableLiveData.getValue().getState() != WelcomeScreenState.SCREEN_INIT
                && stateMutableLiveData.getValue().getState() != WelcomeScreenState.REGISTER) {
            stateMutableLiveData.postValue(new WelcomeScreenState(WelcomeScreenState.SCREEN_INIT));
        }
    }

    public MutableLiveData<UserCredentials> getCredentialsMutableLiveData() {
        return credentialsMutableLiveData;
    }

    /**
     * Repeat calls within a second of entering FORGOT are dropped. toSeconds truncates, so 999 ms
     * gives 0 and is ignored, while 1000 ms gives 1 and a new state with the new address is
     * posted.
     */
    public void onForgot(String mail) {
        WelcomeScreenState currentState = stateMutableLiveData.getValue();
        if (currentState.getState() == WelcomeScreenState.FORGOT) {
            long secondsPassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - currentState.getTimeCreated());
            if (secondsPassed < 1) {
                return;
            }
        }
        WelcomeScreenState wss = new WelcomeScreenState(WelcomeScreenState.FORGOT);
        wss.setPayload(mail);
        stateMutableLiveData.postValue(wss);
    }

    /**
     * The password is used as given, without the Base64 decoding that stored passwords get. Only
     * the device value comes from preferences.
     */
    public void onCredentials(String user, String pass, boolean autologin, boolean isGoogle) {
        String dev = preferenceProvider.getString(R.string.app_dev);
        UserCredentials userCredentials = new UserCredentials(user, pass, dev);
        userCredentials.setAutoLogin(autologin);
        userCredentials.setIsGoogle(isGoogle);
        credentialsMutableLiveData.postValue(userCredentials);
    }

    public void onSuccessLogin() {
        stateMutableLiveData.postValue(new WelcomeScreenState(WelcomeScreenState.END));
    }

    /**
     * Posts LOGIN rather than SCREEN_INIT.
     */
    public void clearState() {
        WelcomeScreenState state = new WelcomeScreenState(WelcomeScreenState.LOGIN);
        stateMutableLiveData.postValue(state);
    }

    public void onSendLogs() {
        WelcomeScreenState state = new WelcomeScreenState(WelcomeScreenState.EMAIL);
        stateMutableLiveData.postValue(state);
    }

    public void onRegister() {
        WelcomeScreenState currentState = stateMutableLiveData.getValue();
        if (currentState.getState() == WelcomeScreenState.REGISTER) {
            // Same one-second check as onForgot: a call 999 ms after entering REGISTER is dropped,
            // and one at 1000 ms posts a new REGISTER state.
            long secondsPassed = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - currentState.getTimeCreated());
            if (secondsPassed < 1) {
                return;
            }
        }
        stateMutableLiveData.postValue(new WelcomeScreenState(WelcomeScreenState.REGISTER));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.i("on cleared");
        // Posts a null state; onBackPressed is the only method here that checks for null.
        stateMutableLiveData.postValue(null);
    }

    /**
     * Only the int code is saved, so the FORGOT payload (the mail address) is not kept. Example:
     * FORGOT is written as LOGIN, and init later restores LOGIN and loads the stored credentials.
     */
    public void saveState(Bundle outState) {
        WelcomeScreenState welcomeScreenState = stateMutableLiveData.getValue();
        int state = welcomeScreenState.getState();
        if (state == WelcomeScreenState.REGISTER) {
            state = WelcomeScreenState.SCREEN_INIT;
        } else if (state == WelcomeScreenState.FORGOT) {
            state = WelcomeScreenState.LOGIN;
        }
        outState.putInt(ARG_STATE, state);
    }

    /**
     * From LOGIN or FORGOT, back goes to SCREEN_INIT. From any other state, including no state,
     * TERMINATE is posted.
     */
    public void onBackPressed() {
        WelcomeScreenState welcomeScreenState = stateMutableLiveData.getValue();
        if (welcomeScreenState != null && (welcomeScreenState.getState() == WelcomeScreenState.LOGIN
                || welcomeScreenState.getState() == WelcomeScreenState.FORGOT)) {
            onWelcome();
            return;
        }
        stateMutableLiveData.postValue(new WelcomeScreenState(WelcomeScreenState.TERMINATE));
    }
}
