/*
 * Hosts the start-up flow and reacts to WelcomeViewModel's screen states. onCreate sets fade
 * transitions, initializes the view model with the saved state and the passthrough bundle from the
 * intent, and observes the screen state. Each state either launches registration, password
 * recovery or the main screen, sends logs, finishes, or routes a welcome or login view into the
 * content container. Results from launched activities come back through onActivityResult as
 * credentials and the next step for the view model.
 */
package com.fensanix.agentapp.app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Visibility;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.password_recover.PasswordRecoveryActivity;
import com.fensanix.agentapp.app.preference.ILogProvider;
import com.fensanix.agentapp.app.registration.RegistrationActivity;
import com.fensanix.agentapp.app.ui.BaseActivity;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.mobile.ui.main.MainActivity;

import timber.log.Timber;

/**
 * Implements start screen
 */
@Deprecated
public class WelcomeActivity extends BaseActivity {

    /**
     * Request codes match each result in onActivityResult to the flow that produced it; SIGN_IN is
     * the code for the Google sign-in result.
     */
    private static final int RESTORE_PASSWORD = 9001;
    private static final int REGISTER = 9002;
    public static final int SIGN_IN = 9003;

    /**
     * Key of an optional bundle that is passed to the view model at start and forwarded to
     * MainActivity under "args_passthrough".
     */
    public static final String ARG_PASSTHROUGH = "arg_passthrough";
    private WelcomeViewModel welcomeViewModel;
    ViewGroup content;
    // kept as a single instance so that it can be removed again
    private final Observer<WelcomeScreenState> screenStateObserver = this::onScreenStateChanged;

    @Override
    public int getLayoutResInt() {
        return R.layout.act_welcome;
    }

    @Override
    protected boolean shouldCloseOnCall(Intent intent) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = findViewById(R.id.act_content_root);

        Fade fade = new Fade(Visibility.MODE_IN);
        // The system bar backgrounds are excluded so that they are not faded along with the
        // content.
        fade.excludeTarget(android.R.id.navigationBarBackground, true);
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        getWindow().setExitTransition(fade);
        getWindow().setReenterTransition(fade);
        getWindow().setSharedElementReenterTransition(fade);

        welcomeViewModel = ViewModelProviders.of(this).get(WelcomeViewModel.class);
        welcomeViewModel.init(new FakeInjector(), savedInstanceState, getIntent().getBundleExtra(ARG_PASSTHROUGH));
        welcomeViewModel.getWelcomeScreenState().observe(this, screenStateObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After password recovery the login screen is shown whatever the result; the returned
        // email and password are prefilled only on RESULT_OK.
        if (requestCode == RESTORE_PASSWORD) {
            if (resultCode == RESULT_OK) {
                String email = data.getStringExtra("result_email");
                String pass = data.getStringExtra("result_password");
                welcomeViewModel.onCredentials(email, pass, true, false);
            }
            welcomeViewModel.onLogin();
        } else if (requestCode == REGISTER) {
            // After registration, success prefills the credentials and goes to login, while any
            // other result returns to the welcome screen.
            if (resultCode == RESULT_OK) {
                String email = data.getStringExtra("result_email");
                String pass = data.getStringExtra("result_password");
                welcomeViewModel.onCredentials(email, pass, false, false);
                welcomeViewModel.onLogin();
            } else {
                welcomeViewModel.onWelcome();
            }
        } else if (requestCode == SIGN_IN) {
            // Google sign-in passes the account's ID token in place of a password, and only this
            // path sets the last flag to true. A failed task is logged and shown as a toast; a
            // null account does nothing.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    String email = account.getEmail();
                    String  googleToken = account.getIdToken();

                    welcomeViewModel.onCredentials(email, googleToken, true, true);
                    welcomeViewModel.onLogin();
                }

            } catch (ApiException e) {
                Timber.e(e);
                Toast.makeText(this, "Google sign in error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void onScreenStateChanged(WelcomeScreenState state) {
        if (state == null) {
            return;
        }
        // A finishing activity ignores further states, so a late emission cannot start another
        // screen.
        if (this.isFinishing()) {
            return;
        }

        if (state.getState() == WelcomeScreenState.TERMINATE) {
            finish();
            return;
        }

        if (state.getState() == WelcomeScreenState.REGISTER) {
            Herald.announce(Announcement.REGISTER_INIT);
            Intent intent = new Intent(this, RegistrationActivity.class);
            // Registration opens with a shared-element transition from the register button, named
            // "register".
            ActivityCompat.startActivityForResult(this, intent, REGISTER,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            findViewById(R.id.view_welcome_register_btn), "register").toBundle());
        } else if (state.getState() == WelcomeScreenState.FORGOT) {
            Herald.announce(Announcement.RESTORE_INIT);
            Intent intent = new Intent(this, PasswordRecoveryActivity.class);
            // The payload, when it is set, carries an email to prefill in password recovery.
            if (!JivoStringUtils.isEmpty(state.getPayload())) {
                intent.putExtra("arg_email", state.getPayload());
            }
            startActivityForResult(intent, RESTORE_PASSWORD);
        } else if (state.getState() == WelcomeScreenState.END) {

            // The observer is removed and the view model state cleared before leaving, so END is
            // not delivered again while the activity finishes.
            welcomeViewModel.getWelcomeScreenState().removeObserver(screenStateObserver);
            welcomeViewModel.clearState();

            Intent i = new Intent(this, MainActivity.class);
            final Bundle bundleExtra = getIntent().getBundleExtra(ARG_PASSTHROUGH);
            if (bundleExtra != null) {
                i.putExtra("args_passthrough", bundleExtra);
            }
            startActivity(i);
            finish();
        } else if (state.getState() == WelcomeScreenState.EMAIL) {
            // After the logs are sent, the flow returns to the login screen.
            JivoApplication.get().getProvider(ILogProvider.class).sendLogViaEmail(this);
            welcomeViewModel.onLogin();
        } else {
            // All remaining states go to WelcomeRouter, which builds views for SCREEN_INIT and
            // LOGIN and returns null for any other state.
            UIWindow.hideSoftKeyboard(this);
            new WelcomeRouter().route(content, state, this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the view model keep its state across recreation; onCreate passes the saved bundle
        // back into init.
        welcomeViewModel.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; the view model decides
        // what happens.
        welcomeViewModel.onBackPressed();
    }
}
