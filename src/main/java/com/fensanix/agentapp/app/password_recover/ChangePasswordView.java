/*
 * Shows the restore-code and new-password form of password recovery and passes a submit to the
 * bound PasswordRecoveryViewModel through submitChange. After bind, the view observes the email
 * state, which puts the address into the hint text, and the password state, which drives the
 * button's progress and the error display. Observers are added with observeForever and are
 * removed, together with the binding, on detach. For that reason bind must come after each attach
 * and before any submit.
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
import com.fensanix.agentapp.app.databinding.ViewPasswordRecoveryChangeBinding;
import com.fensanix.agentapp.app.network.RequestState;
import com.fensanix.agentapp.app.ui.JivoDialog;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwner;
import com.fensanix.agentapp.app.util.modeless.ViewModelOwnerBind;

import timber.log.Timber;

@Deprecated
class ChangePasswordView extends LinearLayout implements ViewModelBind<PasswordRecoveryViewModel>, ViewModelOwnerBind {
    private ViewPasswordRecoveryChangeBinding mBinding;
    private PasswordRecoveryViewModel viewModel;

    public ChangePasswordView(Context context) {
        this(context, null);
    }

    public ChangePasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly into this
        // LinearLayout.
        mBinding = ViewPasswordRecoveryChangeBinding.inflate(LayoutInflater.from(getContext()), this);
        mBinding.viewPasswordRecoverRestoreBtn.setOnClickListener(v -> onSubmit());
    }

    /**
     * Sends the code and the first password field's text; it needs a bound view model.
     */
    void onSubmit() {
        viewModel.submitChange(
                mBinding.viewPasswordRecoverCode.getText().toString(),
                mBinding.viewPasswordRecoverPass1.getText().toString()
        );
    }

    @Override
    public void bind(PasswordRecoveryViewModel pRecoverPresenter) {
        this.viewModel = pRecoverPresenter;
        // A detach clears the binding, so a reattached view finds its children again here.
        if (mBinding == null) mBinding = ViewPasswordRecoveryChangeBinding.bind(this);
        viewModel.getEmailState().observeForever(onEmailChanged);
        viewModel.getPasswordState().observeForever(onPasswordChanged);
    }

    /**
     * Kept in fields so that the very same Observer instances can be removed on detach.
     */
    private Observer<EmailState> onEmailChanged = this::onEmailChanged;
    private Observer<PasswordState> onPasswordChanged = this::onPasswordChanged;

    private void onPasswordChanged(PasswordState emailState) {
        if (viewModel == null) return;
        Timber.i("on pass");
        // Any state other than LOADING stops the button's progress, including success.
        if (emailState.getRequestState() == RequestState.LOADING)
            mBinding.viewPasswordRecoverRestoreBtn.onProgress();
        else
            mBinding.viewPasswordRecoverRestoreBtn.onProgressStop();

        // Each result code maps to a dialog text. Codes 4 and 5 also mark the code field, codes 0
        // and 2 mark the password field, and codes 3 and 1 show the text only; any other code
        // shows nothing. For example, 5 shows the wrong-code text and flags the code holder.
        if (emailState.getRequestState() == RequestState.ERROR) {
            int res = emailState.getResult().getResult();
            String msg = null;
            if (res == 4) {
                msg = getResources().getString(R.string.RecoverConfirm_Error_NoCode);
                // A single-space error puts the field into its error state without visible text,
                // while the dialog carries the message.
                mBinding.viewPasswordRecoverCodeHolder.setError(" ");
            } else if (res == 3) {
                msg = getResources().getString(R.string.Me_Connection_TechnicalError);
            } else if (res == 0) {
                msg = getResources().getString(R.string.RecoverConfirm_Error_WeakPassword);
                mBinding.viewPasswordRecoverPass1Holder.setError(" ");
            } else if (res == 1) {
                msg = getResources().getString(R.string.RecoverConfirm_Error_MismatchPassword);
            } else if (res == 5) {
                msg = getResources().getString(R.string.RecoverConfirm_Error_WrongCode);
                mBinding.viewPasswordRecoverCodeHolder.setError(" ");
            } else if (res == 2) {
                msg = getResources().getString(R.string.RecoverConfirm_Error_NoPassword);
                mBinding.viewPasswordRecoverPass1Holder.setError(" ");
            }

            if (msg != null) {
                // Empty callback: closing the dialog triggers nothing further.
                JivoDialog.showInform(getContext(), msg, () -> {
                });
            }
        }

    }

    private void onEmailChanged(EmailState emailState) {
        // Formats the hint with the state's email, which is null if setEmail was never called.
        mBinding.viewPasswordRecoverCodeHint.setText(
                getResources().getString(R.string.RecoverConfirm_Info, emailState.getEmail())
        );
    }

    /**
     * Clears the error markers that onPasswordChanged sets on both holders.
     */
    void onText() {
        mBinding.viewPasswordRecoverCodeHolder.setError(null);
        mBinding.viewPasswordRecoverPass1Holder.setError(null);
    }

    /**
     * Only the IME send action submits, hiding the keyboard first and returning true to mark the
     * event handled; other actions return false.
     */
    boolean onAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            UIWindow.hideSoftKeyboard(mBinding.viewPasswordRecoverPass1);
            onSubmit();
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //finish work
        if (viewModel != null) {
            mBinding = null;
            viewModel.getEmailState().removeObserver(onEmailChanged);
            viewModel.getPasswordState().removeObserver(onPasswordChanged);
            viewModel = null;
        }
    }

    @Override
    public void bind(ViewModelOwner pViewModelOwner) {
        // Takes the view model from the owner's create and binds it through the other bind.
        bind(pViewModelOwner.create(PasswordRecoveryViewModel.class));
    }
}
