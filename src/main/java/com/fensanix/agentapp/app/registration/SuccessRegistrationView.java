/*
 * Shows the registered e-mail and signs in through SuccessViewModel with the e-mail and password
 * that RegistrationViewModel kept. The login state LiveData drives a spinner and an error text,
 * and on success it opens the main screen in a fresh task. bind must run before a tap, as onClick
 * uses both view models. onDetachedFromWindow removes the observer added in bind.
 */
package com.fensanix.agentapp.app.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.auth.LoginRequestState;
import com.fensanix.agentapp.app.databinding.ViewSuccessBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;
import com.fensanix.mobile.ui.main.MainActivity;

/**
 * Last registration page: the password went to the registered e-mail; the button signs in with it
 * and opens the main screen.
 */
class SuccessRegistrationView extends LinearLayout implements ViewModelOwnerBind {
    private ViewSuccessBinding mBinding;
    private RegistrationViewModel registrationViewModel;
    private SuccessViewModel successViewModel;

    public SuccessRegistrationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mBinding = ViewSuccessBinding.inflate(LayoutInflater.from(getContext()), this);
        // Taps on the view bound as viewSuccessProgress start the sign-in.
        mBinding.viewSuccessProgress.setOnClickListener(v -> onClick());
    }

    @Override
    public void bind(ViewModelOwner viewModelOwner) {
        registrationViewModel = viewModelOwner.create(RegistrationViewModel.class);
        successViewModel = viewModelOwner.create(SuccessViewModel.class);
        successViewModel.init(new FakeInjector());
        mBinding.sendInstruction.setText(R.string.Signup_Congratulations_SendInstructions);
        // email is set only once registration has succeeded, which is when this page is shown.
        mBinding.textView2.setText(registrationViewModel.email);
        // Not tied to a lifecycle; removed again in onDetachedFromWindow.
        successViewModel.getResultMediatorLiveData().observeForever(loginObserver);
    }

    void onClick() {
        successViewModel.onLogin(registrationViewModel.email, registrationViewModel.password, false);
    }

    private final Observer<LoginRequestState> loginObserver = this::onLogin;

    private void onLogin(LoginRequestState state) {
        // States arriving after detach find mBinding null and are ignored.
        if (state == null || mBinding == null) return;
        mBinding.progress.setVisibility(state.getRequestState() == RequestState.LOADING ? VISIBLE : GONE);
        if (state.getRequestState() == RequestState.SUCCESS) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            // CLEAR_TASK together with NEW_TASK drops the registration screens and everything
            // below them, so Back from the main screen does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        } else if (state.getRequestState() == RequestState.ERROR) {
            // Every login error shows the same technical-error text.
            mBinding.textView.setText(R.string.Me_Connection_TechnicalError);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (successViewModel != null) {
            successViewModel.getResultMediatorLiveData().removeObserver(loginObserver);
            // Clearing these fields makes the guard in onLogin skip late states.
            successViewModel = null;
            mBinding = null;
        }
    }
}
