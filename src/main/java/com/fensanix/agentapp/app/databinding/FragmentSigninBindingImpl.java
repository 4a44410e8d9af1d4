/*
 * Connects a sign-in screen's views to a SignInFragment and a SignInViewModel through the androidx
 * data binding runtime. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads those bits, re-reads the view model's LiveData
 * values, and pushes text, visibility, error text and click listeners into the views. In the other
 * direction, three InverseBindingListener fields copy edited text from the dev server, login and
 * password fields back into the matching MediatorLiveData. The sign-in button calls
 * viewModel.signIn() through _internalCallbackOnClick, and the other buttons call fragment methods
 * through four small listener classes.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import com.fensanix.agentapp.app.R;

/**
 * Implements the callback Listener interface so that the shared click object mCallback1 can route
 * clicks back into _internalCallbackOnClick on this instance.
 */
public class FragmentSigninBindingImpl extends FragmentSigninBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other layouts that need their own bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to their slots in the bindings array filled by mapBindings. Only slots 13 to
     * 21 are listed here; slots 0 to 12 are the views the constructor untags, and none of those is
     * listed in this map.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.formView, 13);
        sViewsWithIds.put(R.id.logoView, 14);
        sViewsWithIds.put(R.id.passwordHint, 15);
        sViewsWithIds.put(R.id.startDivider, 16);
        sViewsWithIds.put(R.id.orLabel, 17);
        sViewsWithIds.put(R.id.endDivider, 18);
        sViewsWithIds.put(R.id.authDivider, 19);
        sViewsWithIds.put(R.id.vkBtn, 20);
        sViewsWithIds.put(R.id.debugRecyclerView, 21);
    }
    /**
     * A single listener object for the sign-in button, created with callback id 1. It holds no
     * copy of the view model, so it always acts on whatever mViewModel holds when the click
     * happens.
     */
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl mFragmentOnSberClickAndroidViewViewOnClickListener;
    private com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl1 mFragmentOnGoogleClickAndroidViewViewOnClickListener;
    private com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl2 mFragmentOnRecoverClickAndroidViewViewOnClickListener;
    private com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl3 mFragmentOnBackClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener devServerViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.devPrefix.get()
            //         is viewModel.devPrefix.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(devServerView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.devPrefix
            androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDevPrefix = null;
            // viewModel
            com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDevPrefix = viewModel.getDevPrefix();

                if (viewModelDevPrefix != null) {
                    // read viewModel.devPrefix.set((java.lang.String) callbackArg_0)
                    viewModelDevPrefix.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same two-way write-back as the dev server listener, but it copies loginView's text into
     * viewModel.login.
     */
    private androidx.databinding.InverseBindingListener loginViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.login.get()
            //         is viewModel.login.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.login
            androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelLogin = null;
            // viewModel
            com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLogin = viewModel.getLogin();

                if (viewModelLogin != null) {
                    // read viewModel.login.set((java.lang.String) callbackArg_0)
                    viewModelLogin.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for passwordView into viewModel.password. The value is then echoed to the
     * view in executeBindings under bit 0x4.
     */
    private androidx.databinding.InverseBindingListener passwordViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelPassword = null;
            // viewModel
            com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                if (viewModelPassword != null) {
                    // read viewModel.password.set((java.lang.String) callbackArg_0)
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit map of pending work. 0x1 is devPrefix, 0x2 is observableState, 0x4 is password, 0x8 is
     * login, 0x10 is fragment, 0x20 is viewModel, and 0x40 means rebind everything. Every read and
     * write of this field happens while holding the lock on this instance.
     */
    private long mDirtyFlags = -1L;

    public FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout holds 22 views, so mapBindings fills an array with slots 0 to 21. Those
        // indices are the ones cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields. These are the LiveData slots 0 to 3 used
        // by updateLiveDataRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (com.vk.auth.ui.fastloginbutton.VkFastLoginButton) bindings[20]
            );
        // Clears the marker tags that mapBindings used to locate these views, so the views' tags
        // are free for other use.
        this.backBtn.setTag(null);
        this.controls.setTag(null);
        this.devServerView.setTag(null);
        this.drawerView.setTag(null);
        this.errorView.setTag(null);
        this.googleBtn.setTag(null);
        this.loginView.setTag(null);
        this.passwordView.setTag(null);
        this.progressView.setTag(null);
        this.recoverBtn.setTag(null);
        this.sberBtn.setTag(null);
        this.signInBtn.setTag(null);
        this.versionView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Without it, no text, listener or LiveData observer would
        // be attached until some variable was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR, so any other pending bits are replaced by
                // the single 0x40 flag. Every mask tested in executeBindings includes 0x40, so no
                // work is lost.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including those set by a LiveData change, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids 1 and 3 are the variable ids that notifyPropertyChanged also uses for the
        // fragment and the view model. Any other id returns false, so callers can tell the
        // variable does not belong to this layout. A value of the wrong type fails with a
        // ClassCastException.
        if (1 == variableId) {
            setFragment((com.fensanix.mobile.ui.auth.signin.SignInFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.auth.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(com.fensanix.mobile.ui.auth.signin.SignInFragment Fragment) {
        // The field is written before the dirty bit is set. The rebind that follows therefore
        // always reads the new fragment.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 only matches mask 0x50, so setting a new fragment rebuilds just the four
            // fragment-driven click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(com.fensanix.mobile.ui.auth.signin.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every LiveData mask (0x61, 0x62, 0x64, 0x68). Replacing the view
            // model therefore re-registers all four observers and refreshes every value that
            // depends on it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so the
        // order of these cases must match those calls. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevPrefix((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.auth.signin.SignInState>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLogin((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevPrefix(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelDevPrefix, int fieldId) {
        // Only fieldId 0, which means a change to the whole LiveData value, marks the field dirty.
        // Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.auth.signin.SignInState> ViewModelObservableState, int fieldId) {
        // A new SignInState sets 0x2. The next pass then refreshes progress, controls, error and
        // version together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogin(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelLogin, int fieldId) {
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
        // Takes a copy of the flags and clears them while holding the lock. A change that arrives
        // while the views are being updated sets fresh bits and triggers another pass instead of
        // being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.auth.signin.SignInFragment fragment = mFragment;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelDevPrefix = null;
        com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl androidViewViewOnClickListener = null;
        com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl1 androidViewViewOnClickListener1 = null;
        boolean viewModelObservableState$inProgress = false;
        int viewModelObservableStateInProgressViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelPassword = null;
        com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl2 androidViewViewOnClickListener2 = null;
        com.fensanix.mobile.support.resources.TextResource viewModelObservableState$error = null;
        java.lang.String viewModelLoginGet = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.auth.signin.SignInState> viewModelObservableState = null;
        com.fensanix.mobile.ui.auth.signin.SignInState viewModelObservableStateGet = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelLogin = null;
        com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl3 androidViewViewOnClickListener3 = null;
        int viewModelObservableStateInProgressViewINVISIBLEViewVISIBLE = 0;
        java.lang.String viewModelObservableState$version = null;
        java.lang.String viewModelDevPrefixGet = null;
        com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;

        // Mask 0x50 means the fragment changed or a full rebind is due. For example, after
        // setFragment(f) the flags hold 0x10, 0x10 & 0x50 is not zero, and all four listeners are
        // retargeted at f.
        if ((dirtyFlags & 0x50L) != 0) {

                // When the fragment is null, the four locals stay null and the buttons below
                // receive a null listener, which removes their click handling.
                if (fragment != null) {
                    // read fragment::onSberClick
                    androidViewViewOnClickListener = (((mFragmentOnSberClickAndroidViewViewOnClickListener == null) ? (mFragmentOnSberClickAndroidViewViewOnClickListener = new com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl()) : mFragmentOnSberClickAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onGoogleClick
                    androidViewViewOnClickListener1 = (((mFragmentOnGoogleClickAndroidViewViewOnClickListener == null) ? (mFragmentOnGoogleClickAndroidViewViewOnClickListener = new com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl1()) : mFragmentOnGoogleClickAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onRecoverClick
                    androidViewViewOnClickListener2 = (((mFragmentOnRecoverClickAndroidViewViewOnClickListener == null) ? (mFragmentOnRecoverClickAndroidViewViewOnClickListener = new com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl2()) : mFragmentOnRecoverClickAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::onBackClick
                    androidViewViewOnClickListener3 = (((mFragmentOnBackClickAndroidViewViewOnClickListener == null) ? (mFragmentOnBackClickAndroidViewViewOnClickListener = new com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl.OnClickListenerImpl3()) : mFragmentOnBackClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // Mask 0x6f combines every LiveData bit with the view model and full-rebind bits. The four
        // inner blocks then each refresh only their own field.
        if ((dirtyFlags & 0x6fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelDevPrefix = viewModel.getDevPrefix();
                }

                // Registers an observer on the current devPrefix LiveData, or on null when there
                // is no view model, which drops any earlier registration in slot 0. This keeps
                // onFieldChange tied to the live object.
                updateLiveDataRegistration(0, viewModelDevPrefix);

                if (viewModelDevPrefix != null) {
                    // read viewModel.devPrefix.get()
                    viewModelDevPrefixGet = viewModelDevPrefix.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelObservableState = viewModel.getObservableState();
                }

                // Slot 1 watches observableState. A new state value arrives in onFieldChange as
                // localFieldId 1.
                updateLiveDataRegistration(1, viewModelObservableState);

                if (viewModelObservableState != null) {
                    // read viewModel.observableState.get()
                    viewModelObservableStateGet = viewModelObservableState.getValue();
                }

                // When there is no state yet, the defaults hold: inProgress is false, and version
                // and error are null. The screen then shows its controls with no progress bar and
                // no error.
                if (viewModelObservableStateGet != null) {
                    // read viewModel.observableState.get().inProgress
                    viewModelObservableState$inProgress = viewModelObservableStateGet.getInProgress();
                    // read viewModel.observableState.get().version
                    viewModelObservableState$version = viewModelObservableStateGet.getVersion();
                    // read viewModel.observableState.get().error
                    viewModelObservableState$error = viewModelObservableStateGet.getError();
                }

                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelObservableState$inProgress) {
                            dirtyFlags |= 0x500L;
                    }
                    else {
                            dirtyFlags |= 0x280L;
                    }
                }

                // read viewModel.observableState.get().inProgress ? View.VISIBLE : View.GONE
                viewModelObservableStateInProgressViewVISIBLEViewGONE = (viewModelObservableState$inProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read viewModel.observableState.get().inProgress ? View.INVISIBLE : View.VISIBLE
                viewModelObservableStateInProgressViewINVISIBLEViewVISIBLE = (viewModelObservableState$inProgress) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelPassword = viewModel.getPassword();
                }

                // Slot 2 watches the password LiveData, so programmatic password changes reach
                // passwordView.
                updateLiveDataRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelLogin = viewModel.getLogin();
                }

                // Slot 3 watches the login LiveData, in the same way as password.
                updateLiveDataRegistration(3, viewModelLogin);

                if (viewModelLogin != null) {
                    // read viewModel.login.get()
                    viewModelLoginGet = viewModelLogin.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // These run even when the listeners are null, so clearing the fragment also detaches
            // the old handlers from the buttons.
            this.backBtn.setOnClickListener(androidViewViewOnClickListener3);
            this.googleBtn.setOnClickListener(androidViewViewOnClickListener1);
            this.recoverBtn.setOnClickListener(androidViewViewOnClickListener2);
            this.sberBtn.setOnClickListener(androidViewViewOnClickListener);
        }
        // The state flag drives two opposite visibilities. With inProgress true, controls becomes
        // INVISIBLE and progressView VISIBLE. With false, controls becomes VISIBLE and
        // progressView GONE.
        if ((dirtyFlags & 0x62L) != 0) {

            this.controls.setVisibility(viewModelObservableStateInProgressViewINVISIBLEViewVISIBLE);
            // Sets the error text from the state's TextResource, which is null when there is no
            // state.
            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.errorView, viewModelObservableState$error);
            this.progressView.setVisibility(viewModelObservableStateInProgressViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionView, viewModelObservableState$version);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the view unchanged when the text already
            // matches. So the value that devServerViewandroidTextAttrChanged just wrote does not
            // loop back into another change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.devServerView, viewModelDevPrefixGet);
        }
        // Runs only on a full rebind. The watchers and the sign-in listener look up mViewModel
        // when they fire, so they do not need to be reattached when the view model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.devServerView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, devServerViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordViewandroidTextAttrChanged);
            // Attaches the shared callback whose click ends in _internalCallbackOnClick.
            this.signInBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Login text comes from viewModel.login. A null view model or value passes null here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginView, viewModelLoginGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Password text follows the same rule as login under bit 0x4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordView, viewModelPasswordGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.fensanix.mobile.ui.auth.signin.SignInViewModel viewModel = mViewModel;

        // sourceId is not checked: id 1 from mCallback1 is the only callback this binding creates.
        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.signIn();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fensanix.mobile.ui.auth.signin.SignInFragment value;
        /**
         * Returns null instead of this when the fragment is null. executeBindings then ends up
         * with a null listener rather than a stub pointing at nothing.
         */
        public OnClickListenerImpl setValue(com.fensanix.mobile.ui.auth.signin.SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the fragment that the last non-null
            // setValue call stored.
            this.value.onSberClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fensanix.mobile.ui.auth.signin.SignInFragment value;
        public OnClickListenerImpl1 setValue(com.fensanix.mobile.ui.auth.signin.SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onGoogleClick on the stored fragment, under the same setValue rule.
            this.value.onGoogleClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fensanix.mobile.ui.auth.signin.SignInFragment value;
        public OnClickListenerImpl2 setValue(com.fensanix.mobile.ui.auth.signin.SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onRecoverClick on the stored fragment.
            this.value.onRecoverClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.fensanix.mobile.ui.auth.signin.SignInFragment value;
        public OnClickListenerImpl3 setValue(com.fensanix.mobile.ui.auth.signin.SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onBackClick. backBtn receives this listener in executeBindings under
            // mask 0x50.
            this.value.onBackClick(arg0); 
        }
    }
}
