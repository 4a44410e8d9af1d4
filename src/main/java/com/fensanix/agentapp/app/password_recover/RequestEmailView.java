/*
 * Email page of the recovery flow. It inflates its layout through view binding and sends the typed
 * text to submitEmail on a button tap or the keyboard's send action. It then renders the email
 * state it observes. Binding registers a forever observer on that state. Detaching from the window
 * removes the observer and drops both binding and view model, so the view has to be bound again
 * after reattaching.
 */
package com.fensanix.agentapp.app.password_recover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.databinding.ViewPasswordRecoveryRequestBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

public class RequestEmailView extends LinearLayout implements ViewModelBind<PasswordRecoveryViewModel>, ViewModelOwnerBind {

  private PasswordRecoveryViewModel viewModel;
  private ViewPasswordRecoveryRequestBinding mBinding;

  public RequestEmailView(Context context) {
    this(context, null);
  }

  public RequestEmailView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RequestEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public RequestEmailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    setOrientation(LinearLayout.VERTICAL);
    // Inflating with this view as parent attaches the layout's children directly to this
    // LinearLayout.
    mBinding = ViewPasswordRecoveryRequestBinding.inflate(LayoutInflater.from(getContext()), this);
    mBinding.viewPasswordRecoverRestoreBtn.setOnClickListener((v) -> onRestoreClicked());
    mBinding.viewPasswordRecoverInput.setOnEditorActionListener(this::onAction);
    setId(R.id.password_recovery_request);
  }

  /**
   * Only IME_ACTION_SEND is consumed; returning false leaves other editor actions to their default
   * handling.
   */
  boolean onAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      UIWindow.hideSoftKeyboard(mBinding.viewPasswordRecoverInput);
      onRestoreClicked();
      return true;
    }
    return false;
  }

  void onRestoreClicked() {
    viewModel.submitEmail(mBinding.viewPasswordRecoverInput.getText().toString());
  }

  @Override
  public void bind(PasswordRecoveryViewModel viewModel) {
    this.viewModel = viewModel;
    // A detach clears the binding, so a reattached view finds its children again here.
    if (mBinding == null) mBinding = ViewPasswordRecoveryRequestBinding.bind(this);
    // observeForever has no lifecycle owner, so the observer stays until onDetachedFromWindow
    // removes it; the current state is delivered at once, which prefills the input.
    viewModel.getEmailState().observeForever(onStateChange);
  }

  /**
   * Held in a field so the very same Observer instance can be passed to removeObserver on detach.
   */
  Observer<EmailState> onStateChange = this::onStateChange;

  private void onStateChange(EmailState msg) {
    if (viewModel == null)
      return;

    // Only an empty input is filled, so text the user has typed is never overwritten by a later
    // state.
    if (JivoStringUtils.isEmpty(mBinding.viewPasswordRecoverInput.getText().toString())) {
      mBinding.viewPasswordRecoverInput.setText(msg.getEmail());
    }

    // The button shows progress only while LOADING; NONE, SUCCESS and ERROR all stop it.
    if (msg.getRequestState() == RequestState.LOADING) {
      mBinding.viewPasswordRecoverRestoreBtn.onProgress();
    } else {
      mBinding.viewPasswordRecoverRestoreBtn.onProgressStop();
    }

    if (msg.getRequestState() == RequestState.ERROR) {
      final int res = msg.getResult().getResult();
      if (res == EmailRequestResult.EMAIL_NOT_FOUND) {
        JivoDialog.showInform(getContext(), getResources().getString(R.string.RecoverAsk_Error_NotFound_Message), () -> {
        });
      } else if (res == EmailRequestResult.TECHNICAL_ERROR) {
        JivoDialog.showInform(getContext(), getResources().getString(R.string.Me_Connection_TechnicalError), () -> {
        });
      } else {
        JivoDialog.showInform(getContext(), getResources().getString(R.string.RecoverAsk_Error_Incorrect), () -> {
        });
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (viewModel != null) {
      mBinding = null;
      viewModel.getEmailState().removeObserver(onStateChange);
      viewModel = null;
    }
  }

  @Override
  public void bind(ViewModelOwner vmOwner) {
    // Resolves the shared view model through the owner, then registers the observer like the
    // direct bind.
    bind(vmOwner.create(PasswordRecoveryViewModel.class));
  }
}
