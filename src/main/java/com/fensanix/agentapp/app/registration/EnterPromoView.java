/*
 * Runs the promo code step. The next button stays disabled until the field holds text, and tapping
 * it or the keyboard send action submits the code to PromocodeViewModel. bind creates
 * RegistrationViewModel and PromocodeViewModel and observes back presses and the promo request
 * state; a SUCCESS state hands the result to RegistrationViewModel, while other states stop the
 * button's progress and errors may show a dialog. Back resets the promo model and returns to the
 * info step, and both observers are removed on detach.
 */
package com.fensanix.agentapp.app.registration;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.ViewEnterpromoBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

class EnterPromoView extends LinearLayout implements ViewModelOwnerBind {
    private ViewEnterpromoBinding mBinding;

    public EnterPromoView(Context context) {
        this(context, null);
    }

    public EnterPromoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterPromoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EnterPromoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        setOrientation(LinearLayout.VERTICAL);
        mBinding = ViewEnterpromoBinding.inflate(LayoutInflater.from(getContext()), this);
        // The field starts empty, so submission is blocked until afterTextChanged sees text.
        mBinding.viewEntermailNext.setEnabled(false);
        mBinding.viewEnterpromoField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a previous error mark and re-evaluates whether the next button
                // is enabled.
                mBinding.viewEnterpromoField.setError(null);
                mBinding.viewEntermailNext.setEnabled(
                        !JivoStringUtils.isEmpty(mBinding.viewEnterpromoField.getText().toString()));
            }
        });

        mBinding.toolbarBack.setOnClickListener((v -> onBack()));
        mBinding.viewEntermailNext.setOnClickListener(v -> onNext());
        mBinding.viewEnterpromoField.setOnEditorActionListener(this::onAction);
    }


    private RegistrationViewModel registrationViewModel;
    private PromocodeViewModel promocodeViewModel;


    @Override
    public void bind(ViewModelOwner viewModelOwner) {
        registrationViewModel = viewModelOwner.create(RegistrationViewModel.class);

        registrationViewModel.getBackPressed().observeForever(backObserver);

        promocodeViewModel = viewModelOwner.create(PromocodeViewModel.class);
        // Starts the promo model with a FakeInjector before its state is observed.
        promocodeViewModel.init(new FakeInjector());
        promocodeViewModel.getPromoStateData().observeForever(promoCodeStateObserver);
    }

    Observer<PromoCodeState> promoCodeStateObserver = this::promoStateChanged;

    /**
     * LOADING starts the button's progress; NONE and ERROR stop it; SUCCESS passes the data to
     * RegistrationViewModel without stopping progress here.
     */
    private void promoStateChanged(PromoCodeState promoCodeState) {
        if (promoCodeState.getState() == RequestState.LOADING) {
            mBinding.viewEntermailNext.onProgress();
        } else if (promoCodeState.getState() != RequestState.SUCCESS) {
            mBinding.viewEntermailNext.onProgressStop();
        } else if (promoCodeState.getState() == RequestState.SUCCESS) {
            registrationViewModel.onPromocodeReceived(promoCodeState.getData());
        }

        // Error 0 maps to the technical error string and 1 to the not-found string; any other code
        // leaves message null, so no dialog is shown.
        if (promoCodeState.getState() == RequestState.ERROR) {
            String message = null;
            if (promoCodeState.getError() == 0) {
                message = getResources().getString(R.string.Me_Connection_TechnicalError);
                mBinding.viewEnterpromoField.setError(null);
            } else if (promoCodeState.getError() == 1) {
                message = getResources().getString(R.string.Signup_Promo_NotFound);
                mBinding.viewEnterpromoField.setError(null);
            }

            if (!JivoStringUtils.isEmpty(message))
                JivoDialog.showInform(getContext(), message, () -> {
                });
        }
    }

    /**
     * Reports REGISTER_PROMO, clears the promo request state and asks RegistrationViewModel to
     * show the info step again with false.
     */
    void onBack() {
        Herald.announce(Announcement.REGISTER_PROMO);

        promocodeViewModel.reset();
        registrationViewModel.onInfo(false);
    }

    void onNext() {
        promocodeViewModel.onPromocode(mBinding.viewEnterpromoField.getText().toString());
    }

    /**
     * Only the send action is handled: the keyboard is hidden and the code submitted, and true
     * consumes the event; other actions return false and keep their default handling.
     */
    boolean onAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            UIWindow.hideSoftKeyboard(mBinding.viewEnterpromoField);
            onNext();
            return true;
        }
        return false;
    }

    /**
     * Back presses from RegistrationViewModel take the same path as the toolbar back button.
     */
    private Observer<Object> backObserver = o -> onBack();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removal runs once, since mBinding is cleared on the first detach.
        if (mBinding != null) {
            mBinding = null;
            promocodeViewModel.getPromoStateData().removeObserver(promoCodeStateObserver);
            registrationViewModel.getBackPressed().removeObserver(backObserver);
        }
    }
}
