/*
 * Shows the login form inside the welcome flow and turns login outcomes into messages for the
 * user. bind() takes WelcomeViewModel and LoginViewModel from the owner and initializes the login
 * model. It then subscribes three forever-observers, which onDetachedFromWindow removes again.
 * Login request states arrive in loginRequestChange, which first consumes the pending auth event.
 * It then either reports success to WelcomeViewModel or maps the error code and server error text
 * to a string resource. Screen-state changes only animate the layout, and credential changes only
 * log.
 */
package com.fensanix.agentapp.app.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.ViewLoginBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.util.ConcealableKeyboardConstraintLayout;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

import timber.log.Timber;

/**
 * Implements login
 */
@Deprecated
public class LoginView extends ConcealableKeyboardConstraintLayout implements ViewModelOwnerBind {

    private ViewLoginBinding mBinding;
    private LoginViewModel loginViewModel;
    private WelcomeViewModel welcomeViewModel;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Observers are held in fields so that the same instances given to observeForever can later be
     * passed to removeObserver on detach; a fresh lambda there would not match.
     */
    private Observer<LoginScreenState> screenStateObserver = this::screenChange;

    private Observer<UserCredentials> userCredentialsObserver = this::credentialsChange;

    private Observer<LoginRequestState> requestStateObserver = this::loginRequestChange;

    public LoginView(Context context) {
        this(context, null);
    }

    public LoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so the binding and the Google client exist before bind() is
     * called. Inflating with this as the root attaches the layout to the view itself.
     */
    private void init() {
        mBinding = ViewLoginBinding.inflate(LayoutInflater.from(getContext()), this);
        setConceleableViewId(R.id.view_welcome_logo);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup is keyed on welcomeViewModel because bind() sets both models together, so an
        // unbound view skips it. Observers added with observeForever are not tied to a lifecycle,
        // so without this removal the view models would keep calling into a detached view.
        if (welcomeViewModel != null) {
            mBinding = null;
            loginViewModel.getScreenStateMutableLiveData().removeObserver(screenStateObserver);
            loginViewModel.getLoginRequestStateMutableLiveData().removeObserver(requestStateObserver);
            welcomeViewModel.getCredentialsMutableLiveData().removeObserver(userCredentialsObserver);
            welcomeViewModel = null;
            loginViewModel = null;
        }
    }

    @Override
    public void bind(ViewModelOwner modelOwner) {
        this.welcomeViewModel = modelOwner.create(WelcomeViewModel.class);
        this.loginViewModel = modelOwner.create(LoginViewModel.class);
        // init returns early once its screen state is set, so binding a new LoginView to the same
        // model keeps the existing subscription and state.
        loginViewModel.init(new FakeInjector());

        loginViewModel.getScreenStateMutableLiveData().observeForever(screenStateObserver);
        loginViewModel.getLoginRequestStateMutableLiveData().observeForever(requestStateObserver);
        welcomeViewModel.getCredentialsMutableLiveData().observeForever(userCredentialsObserver);
    }

    private void screenChange(LoginScreenState screenState) {
        // Any new screen state animates the layout changes that follow in this view.
        TransitionManager.beginDelayedTransition(this);
    }

    private void credentialsChange(UserCredentials userCredentials) {
        if (userCredentials == null) {
            return;
        }
        // Only logs; non-null credentials from WelcomeViewModel do not start a login here.
        Timber.i("is auto login");
    }

    private void loginRequestChange(LoginRequestState loginRequestState) {
        if (loginRequestState == null) {
            return;
        }
        // Consumed before handling so that a finished success or failure is cleared from the auth
        // use case and is not delivered again on the next bind; a loading result is left in place.
        loginViewModel.consumeAuthEvent();
        if (loginRequestState.getRequestState() == RequestState.SUCCESS) {
            welcomeViewModel.onSuccessLogin();
        } else if (loginRequestState.getRequestState() == RequestState.ERROR) {
            final LoginRequestResult result = loginRequestState.getResult();
            // Codes come from LoginViewModel: 0 is offline, 1 is empty login, 2 is empty password,
            // and 3 is a server failure that carries an error string. For example, a failure with
            // error "timeout" arrives as code 3 and shows the technical error text.
            switch (result.getCode()) {
                case 0: // offline
                    showError(R.string.Me_Connection_Offline);
                    break;
                case 1: // empty login
                    showError(R.string.Auth_Login_Empty);
                    break;
                case 2: // empty password
                    showError(R.string.Auth_Password_Empty);
                    break;
                case 3: // server-side error
                    // Known server error keys map to localized texts, and three of them share one
                    // message. Any other key is shown as the raw server text.
                    switch (result.getError()) {
                        case "dns":
                        case "tech_error":
                        case "timeout":
                            showError(R.string.Me_Connection_TechnicalError);
                            break;
                        case "account_is_blocked":
                            showError(R.string.Me_Connection_AccountBlocked);
                            break;
                        case "users_limit":
                            showError(R.string.Me_Connection_UsersLimit);
                            break;
                        case "user_not_found_or_invalid_password":
                            showError(R.string.Me_Connection_BadCredentials);
                            break;
                        case "widget_limit":
                            showError(R.string.Me_Connection_WidgetLimit);
                            break;
                        default:
                            showSnack(result.getError());
                            break;
                    }
            }
        }
    }

    private void showSnack(String text) {

    }

    private void showSnack(int textRef)  {
        showSnack(getResources().getString(textRef));
    }

    private void showError() {

    }

    void showError(int textResId) {
        showError();
    }
}
