/*
 * Shows the registration e-mail page and hands the typed address to RegistrationViewModel, whose
 * result LiveData drives the page: a spinner while loading and a field error on failure. bind must
 * run before Next is tapped, since onNext uses the view model that bind creates. The observer
 * added in bind is not tied to a lifecycle, so onDetachedFromWindow removes it and drops the
 * binding.
 */
package com.fensanix.agentapp.app.registration;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.ViewEntermailBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

/**
 * First registration page: the e-mail, and the policy that must be accepted before going on.
 */
class EnterEmailView extends LinearLayout implements ViewModelOwnerBind {
    private ViewEntermailBinding mBinding;
    private RegistrationViewModel viewModel;

    public EnterEmailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mBinding = ViewEntermailBinding.inflate(LayoutInflater.from(getContext()), this);
        // The checkbox listener below only fires on changes, so the button's first state is copied
        // from the checkbox here.
        mBinding.viewEntermailNext.setEnabled(mBinding.acceptPolicyCheckBox.isChecked());
        mBinding.acceptPolicyCheckBox.setOnCheckedChangeListener((button, checked) -> mBinding.viewEntermailNext.setEnabled(checked));
        mBinding.viewEntermailNext.setOnClickListener(v -> onNext());
        // Back casts the context to Activity, so this view must be created with an activity
        // context.
        mBinding.toolbarBack.setOnClickListener(v -> ActivityCompat.finishAfterTransition((Activity) getContext()));
    }

    @Override
    public void bind(ViewModelOwner viewModelOwner) {
        viewModel = viewModelOwner.create(RegistrationViewModel.class);
        viewModel.init(new FakeInjector());
        // observeForever is not tied to a lifecycle; the observer stays until onDetachedFromWindow
        // removes it.
        viewModel.getRegistrationResultMutableLiveData().observeForever(resultObserver);
    }

    void onNext() {
        // Clears the previous error so a new attempt starts without the old message.
        mBinding.viewEntermailField.setError(null);
        viewModel.register(String.valueOf(mBinding.viewEntermailField.getText()));
    }

    private final Observer<RegistrationResult> resultObserver = this::onResult;

    private void onResult(RegistrationResult result) {
        // A result posted after detach finds mBinding null and is dropped.
        if (result == null || mBinding == null) return;
        boolean loading = result.getState() == RequestState.LOADING;
        if (mBinding.progress != null) {
            mBinding.progress.setVisibility(loading ? VISIBLE : GONE);
        }
        // INVISIBLE, not GONE, keeps the button's space so the layout does not jump while loading.
        mBinding.viewEntermailNext.setVisibility(loading ? INVISIBLE : VISIBLE);
        if (result.getState() == RequestState.ERROR) {
            // Error code 1 maps to the invalid-field text, 2 to the refused-value text, and
            // anything else to the technical error; e.g. a response body that came back not ok
            // gives 2.
            int message = result.getError() == 1 ? R.string.Signup_Field_Invalid
                    : result.getError() == 2 ? R.string.Signup_Registration_Failed_InvalidValue
                    : R.string.Me_Connection_TechnicalError;
            mBinding.viewEntermailField.setError(getResources().getString(message));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            viewModel.getRegistrationResultMutableLiveData().removeObserver(resultObserver);
            viewModel = null;
            mBinding = null;
        }
    }
}
