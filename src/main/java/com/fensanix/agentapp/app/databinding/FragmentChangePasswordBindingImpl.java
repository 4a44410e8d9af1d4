/*
 * Keeps the change-password form and its view model in sync in both directions. Text typed into
 * the current, new and confirm fields is pushed into the matching MutableLiveData by the three
 * inverse listeners. Changes to those LiveData values, to the screen state or to the view model
 * itself set bits in mDirtyFlags through onFieldChange and setViewModel, and a rebind is
 * requested. executeBindings later takes and clears those bits and updates only the views whose
 * bits are set: field texts, the save button's enabled state and, on a full invalidation, the text
 * watchers and click listener. A click on save reaches the view model's save method through
 * _internalCallbackOnClick.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 13 of the array that mapBindings fills; the private
        // constructor reads those slots, so a slot number here must match the cast used for it
        // there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.form, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.successed, 9);
        sViewsWithIds.put(R.id.currentPasswordHint, 10);
        sViewsWithIds.put(R.id.newPasswordHint, 11);
        sViewsWithIds.put(R.id.confirmPasswordHint, 12);
        sViewsWithIds.put(R.id.error, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener confirmPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the confirm field's text changes and copies that text into the view model's
        // confirmPassword; when the view model or that LiveData is null nothing is stored, so text
        // typed before a view model is set is not kept.
        @Override
        public void onChange() {
            // Inverse of mViewModel.confirmPassword.getValue()
            //         is mViewModel.confirmPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPassword);
            // localize variables for thread safety
            // mViewModel != null
            boolean mViewModelConfirmPasswordJavaLangObjectNull = false;
            // mViewModel
            com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel mViewModel = FragmentChangePasswordBindingImpl.this.mViewModel;
            // mViewModel.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelConfirmPassword = null;



            mViewModelConfirmPasswordJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelConfirmPasswordJavaLangObjectNull) {


                mViewModelConfirmPassword = mViewModel.getConfirmPassword();
                if (mViewModelConfirmPassword != null) {
                    mViewModelConfirmPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener currentPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path as the confirm listener, for the current-password field and the
        // currentPassword LiveData, with the same null checks.
        @Override
        public void onChange() {
            // Inverse of mViewModel.currentPassword.getValue()
            //         is mViewModel.currentPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(currentPassword);
            // localize variables for thread safety
            // mViewModel != null
            boolean mViewModelCurrentPasswordJavaLangObjectNull = false;
            // mViewModel
            com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel mViewModel = FragmentChangePasswordBindingImpl.this.mViewModel;
            // mViewModel.currentPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelCurrentPassword = null;



            mViewModelCurrentPasswordJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelCurrentPasswordJavaLangObjectNull) {


                mViewModelCurrentPassword = mViewModel.getCurrentPassword();
                if (mViewModelCurrentPassword != null) {
                    mViewModelCurrentPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener newPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path again, for the new-password field and the newPassword LiveData; only the
        // declaration order of the locals differs.
        @Override
        public void onChange() {
            // Inverse of mViewModel.newPassword.getValue()
            //         is mViewModel.newPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPassword);
            // localize variables for thread safety
            // mViewModel
            com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel mViewModel = FragmentChangePasswordBindingImpl.this.mViewModel;
            // mViewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelNewPassword = null;
            // mViewModel != null
            boolean mViewModelNewPasswordJavaLangObjectNull = false;



            mViewModelNewPasswordJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelNewPasswordJavaLangObjectNull) {


                mViewModelNewPassword = mViewModel.getNewPassword();
                if (mViewModelNewPassword != null) {
                    mViewModelNewPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit set of pending updates, laid out in the flag note at the end; it starts with every bit
     * set, and the constructor's invalidateAll then replaces it with 0x40 so the first binding
     * pass does a full update.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks root and collects 14 views into an array, placing
     * id-found views by sViewsWithIds, and the private constructor unpacks that array.
     */
    public FragmentChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the count of observed fields, matching the LiveData slots 0 to 3 handled in
        // onFieldChange; the casts fix which array slot holds which view, so their order and types
        // must agree with the layout.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tags the layout used to mark bound views, now that mapBindings has read them.
        this.confirmPassword.setTag(null);
        this.currentPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPassword.setTag(null);
        this.save.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback42 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with the full-update bit, which installs the watchers and click
        // listener and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: every refresh mask in executeBindings
                // includes 0x40, so this one bit makes the next pass update everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any update bit is waiting, for example right after construction when the
        // flags are 0x40, and false once executeBindings has cleared them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 goes to setView and id 3 to setViewModel, each with a cast that throws
        // ClassCastException on a wrong type; any other id returns false so the caller knows this
        // binding has no such variable.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.profile.password.ChangePasswordFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.profile.password.ChangePasswordFragment View) {
        // Only stores the fragment; no dirty bit is set and no rebind is requested, because no
        // expression in executeBindings reads it.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel ViewModel) {
        // Bit 0x20 is in every refresh mask, so the next pass re-reads all four LiveData from the
        // new model and moves observation onto them; notifyPropertyChanged(3) tells property
        // listeners that variable 3 changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // confirm, 1 current, 2 new password, 3 screen state; any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelScreenState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel.ScreenState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConfirmPassword, int fieldId) {
        // Only fieldId 0 marks the confirm text dirty and reports a change; any other id leaves
        // the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentPassword, int fieldId) {
        // Bit 0x2 makes the next pass re-read currentPassword and reset the current-password text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        // Bit 0x4 makes the next pass re-read newPassword and reset the new-password text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel.ScreenState> ViewModelScreenState, int fieldId) {
        // Bit 0x8 makes the next pass re-read the screen state and recompute whether save is
        // enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // view_model.confirm_password
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword = null;
        // view_model.confirm_password.getValue()
        java.lang.String viewModelConfirmPasswordGetValue = null;
        // view_model.current_password
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPassword = null;
        // view_model.current_password.getValue()
        java.lang.String viewModelCurrentPasswordGetValue = null;
        // view_model.new_password
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword = null;
        // view_model.new_password.getValue()
        java.lang.String viewModelNewPasswordGetValue = null;
        // view_model.screen_state
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel.ScreenState> viewModelScreenState = null;
        // view_model.screen_state.getValue()
        com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel.ScreenState viewModelScreenStateGetValue = null;
        // view_model.screen_state.getValue().getCanSave()
        boolean canSave = false;
        // view_model
        com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel viewModel = mViewModel;

        // 0x6f covers every bit except 0x10, the view variable, which no expression here reads.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Example: with flags 0x20 after setViewModel, 0x20 & 0x61 is nonzero, so
            // confirmPassword is read from the new model; if the model is null, the LiveData and
            // its value stay null and the field is set to null text.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read view_model.confirm_password
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                // Points observation slot 0 at the LiveData just read, or at nothing when it is
                // null, so later value changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    // read view_model.confirm_password.getValue()
                    viewModelConfirmPasswordGetValue = viewModelConfirmPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read view_model.current_password
                    viewModelCurrentPassword = viewModel.getCurrentPassword();
                }
                updateLiveDataRegistration(1, viewModelCurrentPassword);
                if (viewModelCurrentPassword != null) {
                    // read view_model.current_password.getValue()
                    viewModelCurrentPasswordGetValue = viewModelCurrentPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read view_model.new_password
                    viewModelNewPassword = viewModel.getNewPassword();
                }
                updateLiveDataRegistration(2, viewModelNewPassword);
                if (viewModelNewPassword != null) {
                    // read view_model.new_password.getValue()
                    viewModelNewPasswordGetValue = viewModelNewPassword.getValue();
                }
            }
            // canSave stays false when the model, the screen-state LiveData or its value is null,
            // so save stays disabled until a state with canSave true arrives.
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read view_model.screen_state
                    viewModelScreenState = viewModel.getScreenState();
                }
                updateLiveDataRegistration(3, viewModelScreenState);
                if (viewModelScreenState != null) {
                    // read view_model.screen_state.getValue()
                    viewModelScreenStateGetValue = viewModelScreenState.getValue();
                }
                if (viewModelScreenStateGetValue != null) {
                    // read view_model.screen_state.getValue().getCanSave()
                    canSave = viewModelScreenStateGetValue.getCanSave();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPassword, viewModelConfirmPasswordGetValue);
        }
        // Runs only after invalidateAll, so the watchers that feed typed text to the inverse
        // listeners and the save click listener are installed once per full invalidation rather
        // than on each value change.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.currentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, currentPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPasswordandroidTextAttrChanged);
            // The click listener was created with source id 1 and forwards clicks to
            // _internalCallbackOnClick.
            this.save.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPassword, viewModelCurrentPasswordGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPassword, viewModelNewPasswordGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.save.setEnabled(canSave);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view_model
        com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel viewModel = mViewModel;
        // view_model != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, as save's listener is the only callback this class creates; the
        // model is read once into a local, and save is skipped when none is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.save();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.confirmPassword
        flag 1 (0x2L): viewModel.currentPassword
        flag 2 (0x4L): viewModel.newPassword
        flag 3 (0x8L): viewModel.screenState
        flag 4 (0x10L): view
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
