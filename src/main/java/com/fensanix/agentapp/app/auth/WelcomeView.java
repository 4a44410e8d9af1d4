/*
 * Implements the first welcome screen, with a login button and a register button. Each click
 * records an analytics event through Herald and then forwards to WelcomeViewModel, which bind()
 * takes from the owner. onDetachedFromWindow drops the binding and the model once the view is
 * bound.
 */
package com.fensanix.agentapp.app.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fensanix.agentapp.app.analytics.Announcement;
import com.fensanix.agentapp.app.analytics.Herald;
import com.fensanix.agentapp.app.databinding.ViewWelcomeBinding;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

/**
 * Implements welcome view with welcome view model
 */
@Deprecated
public class WelcomeView extends ConstraintLayout implements ViewModelOwnerBind {

    private ViewWelcomeBinding mBinding;

    public WelcomeView(Context context) {
        this(context, null);
    }

    public WelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ViewWelcomeBinding.inflate(LayoutInflater.from(context), this);

        // The model is set later in bind(), which must run before a click reaches onLogin or
        // onRegister.
        mBinding.viewWelcomeLoginBtn.setOnClickListener(v -> onLogin());
        mBinding.viewWelcomeRegisterBtn.setOnClickListener(v -> onRegister());
    }

    void onLogin() {
        Herald.announce(Announcement.WELCOME_LOGIN);
        welcomeViewModel.onLogin();
    }

    void onRegister() {
        Herald.announce(Announcement.WELCOME_REGISTER);
        welcomeViewModel.onRegister();
    }

    private WelcomeViewModel welcomeViewModel;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a bound view clears its references; the model is held as a plain reference, with no
        // observers to remove.
        if (welcomeViewModel != null) {
            mBinding = null;
            welcomeViewModel = null;
        }
    }

    @Override
    public void bind(ViewModelOwner modelOwner) {
        this.welcomeViewModel = modelOwner.create(WelcomeViewModel.class);
    }
}
