/*
 * Final page of the flow. It inflates the success layout and forwards the login button tap to
 * onLogin, which posts the step that returns the credentials to the caller. Unlike the email page
 * it observes nothing. bind only stores the view model, and detaching clears it together with the
 * binding.
 */
package com.fensanix.agentapp.app.password_recover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fensanix.agentapp.app.databinding.ViewPasswordRecoverySuccessBinding;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

class SuccessChangePasswordView extends LinearLayout implements ViewModelBind<PasswordRecoveryViewModel>, ViewModelOwnerBind {

  private PasswordRecoveryViewModel viewModel;
  private ViewPasswordRecoverySuccessBinding mBinding;

  public SuccessChangePasswordView(Context context) {
    this(context, null);
  }

  public SuccessChangePasswordView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SuccessChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public SuccessChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    setOrientation(LinearLayout.VERTICAL);
    mBinding = ViewPasswordRecoverySuccessBinding.inflate(LayoutInflater.from(getContext()), this);
    // The listener reads viewModel at tap time, so a tap relies on bind having run since the view
    // was last attached.
    mBinding.viewPasswordRecoverLoginBtn.setOnClickListener((v) -> viewModel.onLogin());
  }

  @Override
  public void bind(PasswordRecoveryViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (viewModel != null) {
      viewModel = null;
      mBinding = null;
    }
  }

  @Override
  public void bind(ViewModelOwner vmOwner) {
    bind(vmOwner.create(PasswordRecoveryViewModel.class));
  }
}
