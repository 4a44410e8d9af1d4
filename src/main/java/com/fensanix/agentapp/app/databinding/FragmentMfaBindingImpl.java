/*
 * Keeps the MFA code-entry views in step with a SignInViewModel and routes clicks to an
 * MfaFragment. Setters and LiveData change callbacks only set bits in mDirtyFlags under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits and
 * touches only the views whose bits are set. The three LiveData sources (codeValid, code,
 * observableState) are registered as local fields 0 to 2 and re-read whenever the view model
 * changes. Edits in the code field flow back through codeTextAttrChanged, and the bit meanings are
 * listed in the mapping at the end.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

/**
 * The OnClickListener objects built in the constructor receive this binding and a source id, which
 * _internalCallbackOnClick switches on.
 */
public class FragmentMfaBindingImpl extends FragmentMfaBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no bound expressions get fixed slots 6 to 9 in the array mapBindings
     * fills; slots 0 to 5 hold the tagged views cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.codeLayout, 8);
        sViewsWithIds.put(R.id.recovery, 9);
    }
    // listeners
    private android.view.View.OnClickListener acceptListener;
    private android.view.View.OnClickListener backListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener codeTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the code field's text changes: it reads the current text and writes it into
        // viewModel.getCode(), doing nothing if the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.getValue()
            //         is viewModel.getCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(code);
            // viewModel
            com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // viewModel.getCode()
                androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    // LiveData.setValue must be called on the main thread. The write comes back as
                    // a flag 0x2 change and a later setText, which the text adapter skips when the
                    // text is already equal, so the round trip settles.
                    viewModelCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentMfaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMfaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of LiveData sources tracked as local fields. Each cast takes its view
        // from the slot mapBindings assigned, for example the accept button from slot 3 and the
        // root content from slot 0.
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
        // Clears the tags mapBindings used to find these views, then setRootTag links the root
        // view to this binding.
        this.accept.setTag(null);
        this.back.setTag(null);
        this.code.setTag(null);
        this.content.setTag(null);
        this.controls.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        backListener = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        acceptListener = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask in executeBindings (0x31, 0x32, 0x34 and
                // 0x20) includes it, so one full pass refreshes every view and reinstalls the
                // listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 2 (view) and 3 (viewModel) are accepted, and any other id returns false. A
        // value of the wrong type throws a ClassCastException in the cast.
        boolean variableSet = true;
        // 2: view, 3: viewModel
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.auth.mfa.MfaFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.auth.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.mobile.ui.auth.mfa.MfaFragment View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x8 appears in no mask in executeBindings, so a new fragment updates no view;
            // clicks read mView at the moment they fire.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.auth.signin.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in the masks 0x31, 0x32 and 0x34, so a new view model re-reads and
            // re-registers all three LiveData sources.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration. Returning true
        // tells the base class to schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodeValid((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.auth.signin.SignInState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCodeValid(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCodeValid, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the field dirty; the same check guards the
        // other two handlers.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelObservableState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.auth.signin.SignInState> ViewModelObservableState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so changes arriving during this pass set
        // fresh bits for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCodeValidLiveDataValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelCodeValid = null;
        java.lang.String viewModelCodeValueObserveGetValue = null;
        com.fensanix.mobile.ui.auth.mfa.MfaFragment view = mView;
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.auth.signin.SignInState> viewModelCodeObserveGetter = null;
        com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelCode = null;
        com.fensanix.mobile.ui.auth.signin.SignInState viewModelCodeObservableStateGetValue = null;
        java.lang.String viewModelCodeValue = null;
        boolean viewModelCodeObservableStateGetValueInProgress = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCodeValidLiveDataValue = false;

        // 0x37 covers every bit that needs a LiveData read; a pass dirtied only by 0x8 skips all
        // reads and view writes.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.codeValid
                        viewModelCodeValid = viewModel.getCodeValid();
                    }
                // When viewModel is null this passes null, which drops the observer on whatever
                // LiveData was registered at index 0 before.
                updateLiveDataRegistration(0, viewModelCodeValid);


                // A null view model, LiveData or value ends as false through safeUnbox, so the
                // accept button is disabled unless codeValid holds true.
                if (viewModelCodeValid != null) {
                    // read viewModel.codeValid.getValue()
                    viewModelCodeValidLiveDataValue = viewModelCodeValid.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.codeValid.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCodeValidLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCodeValidLiveDataValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                updateLiveDataRegistration(1, viewModelCode);


                // viewModelCodeValue stays null if the view model or its code LiveData is null,
                // and setText then empties the field.
                if (viewModelCode != null) {
                    // read viewModel.code.getValue()
                    viewModelCodeValueObserveGetValue = viewModelCode.getValue();
                }
                    // read viewModel.code.getValue()
                    viewModelCodeValue = viewModelCodeValueObserveGetValue;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableState
                        viewModelCodeObserveGetter = viewModel.getObservableState();
                    }
                updateLiveDataRegistration(2, viewModelCodeObserveGetter);


                if (viewModelCodeObserveGetter != null) {
                    // read viewModel.observableState.getValue()
                    viewModelCodeObservableStateGetValue = viewModelCodeObserveGetter.getValue();
                }


                // inProgress stays false when the state or its LiveData is missing, which shows
                // the controls and hides the progress bar.
                if (viewModelCodeObservableStateGetValue != null) {
                    // read viewModel.observableState.getValue().inProgress
                    viewModelCodeObservableStateGetValueInProgress = viewModelCodeObservableStateGetValue.getInProgress();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.accept.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCodeValidLiveDataValue);
        }
        // Bit 0x20 is set only by invalidateAll, so the click listeners and the text watcher are
        // installed on a full invalidation, not on each data change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.accept.setOnClickListener(acceptListener);
            this.back.setOnClickListener(backListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.code, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, viewModelCodeValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: inProgress true makes the controls INVISIBLE, keeping their space, and the
            // progress bar VISIBLE; false makes the controls VISIBLE and the progress bar GONE.
            this.controls.setVisibility((viewModelCodeObservableStateGetValueInProgress) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            this.progressView.setVisibility((viewModelCodeObservableStateGetValueInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mView is read when the click fires, so a click with no fragment set does nothing.
        switch(sourceId) {
            case 1: {
                // view
                com.fensanix.mobile.ui.auth.mfa.MfaFragment view = mView;
                if (view != null) {
                    view.back();
                }
                break;
            }
            case 2: {
                // view
                com.fensanix.mobile.ui.auth.mfa.MfaFragment view_1 = mView;
                if (view_1 != null) {
                    view_1.accept();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.codeValid
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.observableState
        flag 3 (0x8L): view
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
