/*
 * Binds the MFA recovery screen's views to a SignInViewModel and an MfaRecoveryFragment in both
 * directions. LiveData changes, variable setters and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose bits are set. Text typed into the code field flows back through
 * codeTextAttrChanged into recoveryCode. Clicks on the back and accept buttons reach the fragment
 * through _internalCallbackOnClick with source ids 1 and 2.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.auth.signin.SignInState;
import com.fensanix.mobile.ui.auth.signin.SignInViewModel;

public class FragmentMfaRecoveryBindingImpl extends FragmentMfaRecoveryBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression get fixed slots 6 to 9 here; mapBindings fills slots 0
        // to 5 from the tags on bound views.
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.codeLayout, 8);
        sViewsWithIds.put(R.id.support, 9);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    // writes the edited text back into viewModel.recoveryCode
    private androidx.databinding.InverseBindingListener codeTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.recoveryCode.getValue()
            String viewModelRecoveryCodeGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(code);
            SignInViewModel viewModel = mViewModel;
            MediatorLiveData<String> viewModelRecoveryCode = null;
            // viewModel != null
            if (viewModel != null) {
                viewModelRecoveryCode = viewModel.getRecoveryCode();
            }
            // viewModel.recoveryCode != null
            if (viewModelRecoveryCode != null) {
                // viewModel.recoveryCode.setValue(viewModelRecoveryCodeGetValue)
                viewModelRecoveryCode.setValue(viewModelRecoveryCodeGetValue);
            }
        }
    };
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x20 before any
     * bind runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMfaRecoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of view slots (indices 0 to 9) that mapBindings fills from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentMfaRecoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of locally observed fields, matching local ids 0 to 2 handled in
        // onFieldChange; bindings indexes follow the slot numbers above.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (android.widget.ImageButton) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[9]
        );
        // Tagged views had their binding tags set so mapBindings could find them; clearing the
        // tags leaves them untagged after mapping.
        this.accept.setTag(null);
        this.back.setTag(null);
        this.code.setTag(null);
        this.content.setTag(null);
        this.controls.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // Queues a first full bind, so listeners, text, enabled state and visibility are all
        // applied once before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is inside every mask that executeBindings
            // tests (0x37, 0x31, 0x32, 0x34, 0x20), so this single bit makes every branch run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings to apply it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 selects view and id 3 selects viewModel; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment) variable);
        } else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.auth.signin.SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment View) {
        this.mView = View;
        synchronized (this) {
            // 0x8 is in none of the masks that executeBindings tests, so a new fragment updates no
            // views; the click callbacks read mView only when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.auth.signin.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every LiveData mask, so a new view model re-reads and re-registers all
            // three observed LiveData values on the next bind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is recoveryCode, 1 is
        // observableState, 2 is recoveryCodeValid. Returning true requests a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecoveryCode((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelObservableState((androidx.lifecycle.LiveData<SignInState>) object, fieldId);
            case 2:
                return onChangeViewModelRecoveryCodeValid((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelRecoveryCode(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelRecoveryCode, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableState(androidx.lifecycle.LiveData<SignInState> ViewModelObservableState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecoveryCodeValid(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRecoveryCodeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; changes that arrive during this pass set
        // fresh bits and get their own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRecoveryCodeValidSafeUnbox = false;
        java.lang.String viewModelRecoveryCodeGetValue = null;
        int controlsVisibility = 0;
        int progressViewVisibility = 0;
        com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment view = mView;
        SignInViewModel viewModel = mViewModel;
        // For example, a recoveryCode change sets only 0x1, so only the 0x31 branch and the text
        // update below run, while a new view model (0x10) runs all three branches.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelRecoveryCode = null;
                if (viewModel != null) {
                    // read viewModel.recoveryCode
                    viewModelRecoveryCode = viewModel.getRecoveryCode();
                }
                // Re-registers slot 0 against the current LiveData, or against null, so after a
                // view model swap the old LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelRecoveryCode);
                if (viewModelRecoveryCode != null) {
                    // read viewModel.recoveryCode.getValue()
                    viewModelRecoveryCodeGetValue = viewModelRecoveryCode.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<SignInState> viewModelObservableState = null;
                if (viewModel != null) {
                    // read viewModel.observableState
                    viewModelObservableState = viewModel.getObservableState();
                }
                updateLiveDataRegistration(1, viewModelObservableState);
                SignInState viewModelObservableStateGetValue = null;
                if (viewModelObservableState != null) {
                    // read viewModel.observableState.getValue()
                    viewModelObservableStateGetValue = viewModelObservableState.getValue();
                }
                // read viewModel.observableState.getValue().getInProgress()
                boolean viewModelObservableStateGetValueInProgress = false;
                // A null state counts as not in progress, which leaves the controls VISIBLE and
                // the progress GONE.
                if (viewModelObservableStateGetValue != null) {
                    viewModelObservableStateGetValueInProgress = viewModelObservableStateGetValue.getInProgress();
                }
                if (viewModelObservableStateGetValueInProgress) {
                    dirtyFlags |= 0x280L;
                } else {
                    dirtyFlags |= 0x140L;
                }
                // controls are hidden and the progress is shown while in progress
                controlsVisibility = viewModelObservableStateGetValueInProgress ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // Progress uses GONE when idle, so it takes no space, while the controls use
                // INVISIBLE, so their space stays reserved during progress.
                progressViewVisibility = viewModelObservableStateGetValueInProgress ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelRecoveryCodeValid = null;
                if (viewModel != null) {
                    // read viewModel.recoveryCodeValid
                    viewModelRecoveryCodeValid = viewModel.getRecoveryCodeValid();
                }
                updateLiveDataRegistration(2, viewModelRecoveryCodeValid);
                // read safeUnbox(viewModel.recoveryCodeValid.getValue())
                viewModelRecoveryCodeValidSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelRecoveryCodeValid != null ? viewModelRecoveryCodeValid.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {
            this.accept.setEnabled(viewModelRecoveryCodeValidSafeUnbox);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners and the text watcher are attached only on a full invalidate, because they
            // never change after construction.
            this.accept.setOnClickListener(mCallback2);
            this.back.setOnClickListener(mCallback1);
            // Only the after-change callback is passed, so every edit runs codeTextAttrChanged and
            // writes to recoveryCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.code, null, null, null, codeTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter leaves the field alone when the text is unchanged, so the echo of a user
            // edit that comes back through recoveryCode does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, viewModelRecoveryCodeGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.controls.setVisibility(controlsVisibility);
            this.progressView.setVisibility(progressViewVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids match the constructor: 2 is accept and 1 is back. An unknown id does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                // mView was copied into a local first, so a concurrent setView cannot null it
                // between this check and the call.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.accept();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;


                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.back();
                }
                break;
            }
        }
    }
}
