/*
 * Binds the sign-in layout's views to a SignInFragment and a SignInViewModel, both set through
 * setVariable or their own setters. Four LiveData values on the view model (devPrefix,
 * observableState, login and password) are observed, and each of their changes, like each setter
 * call, sets a bit in mDirtyFlags and requests a rebind. executeBindings then reruns only the view
 * updates whose mask matches those bits. Text typed into the dev server, login and password fields
 * flows back into the matching LiveData through inverse listeners, so fields and view model stay
 * in sync both ways. Back, Google and recover clicks go to fragment handlers, while the sign-in
 * button calls signIn on the view model.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.generated.callback.OnClickListener;
import com.fensanix.mobile.ui.auth.signin.SignInFragment;
import com.fensanix.mobile.ui.auth.signin.SignInState;
import com.fensanix.mobile.ui.auth.signin.SignInViewModel;

/**
 * Implements OnClickListener.Listener so that mCallback45 can route sign-in button clicks into
 * _internalCallbackOnClick.
 */
public class FragmentSigninBindingLandImpl extends FragmentSigninBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have no binding expression but still need fields. mapBindings stores
        // each one at the index given, 9 to 14, after the views at 0 to 8 that carry binding tags
        // in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.formView, 9);
        sViewsWithIds.put(R.id.logoView, 10);
        sViewsWithIds.put(R.id.passwordHint, 11);
        sViewsWithIds.put(R.id.errorView, 12);
        sViewsWithIds.put(R.id.progressView, 13);
        sViewsWithIds.put(R.id.debugRecyclerView, 14);
    }
    // variables
    private OnClickListenerImpl mFragmentOnBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnGoogleClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFragmentOnRecoverClickAndroidViewViewOnClickListener;
    /**
     * Two-way binding for the dev server field. On each text change it reads the field's current
     * text and writes it into viewModel.devPrefix, and it does nothing while the view model or
     * that LiveData is null. The write marks bit 0x1, so the value comes back through
     * executeBindings.
     */
    private InverseBindingListener devServerViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.devPrefix.getValue()
            //         is viewModel.devPrefix.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(devServerView);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.devPrefix != null
            boolean viewModelDevPrefixJavaLangObjectNull = false;
            // viewModel.devPrefix
            MediatorLiveData<String> viewModelDevPrefix = null;
            // viewModel
            SignInViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDevPrefix = viewModel.getDevPrefix();

                viewModelDevPrefixJavaLangObjectNull = (viewModelDevPrefix) != (null);
                if (viewModelDevPrefixJavaLangObjectNull) {

                    viewModelDevPrefix.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the login field: typed text is written into viewModel.login, which
     * then sets bit 0x4 through onFieldChange.
     */
    private InverseBindingListener loginViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.login.getValue()
            //         is viewModel.login.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(loginView);
            // localize variables for thread safety
            // viewModel.login
            MediatorLiveData<String> viewModelLogin = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SignInViewModel viewModel = mViewModel;
            // viewModel.login != null
            boolean viewModelLoginJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLogin = viewModel.getLogin();

                viewModelLoginJavaLangObjectNull = (viewModelLogin) != (null);
                if (viewModelLoginJavaLangObjectNull) {

                    viewModelLogin.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for the password field, writing into viewModel.password and setting bit
     * 0x8.
     */
    private InverseBindingListener passwordViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordView);
            // localize variables for thread safety
            // viewModel.password
            MediatorLiveData<String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull1 = false;
            // viewModel
            SignInViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull1 = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull1) {

                    viewModelPassword.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };

    // OnClick listener
    @Nullable
    private final View.OnClickListener mCallback45;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root once and fills a 15-slot array, using binding tags for
     * slots 0 to 8 and the sViewsWithIds table for slots 9 to 14.
     */
    public FragmentSigninBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots tracked through updateLiveDataRegistration, ids 0
        // to 3. The null arguments fill view fields this layout does not supply, so those fields
        // stay null in this binding.
        super(bindingComponent, root, 4
            , null
            , (ImageButton) bindings[1]
            , null
            , (RecyclerView) bindings[14]
            , (AppCompatEditText) bindings[3]
            , (DrawerLayout) bindings[0]
            , null
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[9]
            , (FrameLayout) bindings[8]
            , (AppCompatEditText) bindings[4]
            , (ImageView) bindings[10]
            , null
            , (TextInputLayout) bindings[11]
            , (TextInputEditText) bindings[5]
            , (ProgressBar) bindings[13]
            , (AppCompatTextView) bindings[6]
            , null
            , (MaterialButton) bindings[7]
            , null
            , (TextView) bindings[2]
            , null
            );
        // Clears the tags that mapBindings used to find the bound views, and setRootTag then links
        // the root view to this binding.
        this.backBtn.setTag(null);
        this.devServerView.setTag(null);
        this.drawerView.setTag(null);
        this.googleBtn.setTag(null);
        this.loginView.setTag(null);
        this.passwordView.setTag(null);
        this.recoverBtn.setTag(null);
        this.signInBtn.setTag(null);
        this.versionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 1);
        // Starts with the full-refresh bit set, so the first executeBindings installs listeners
        // and text for every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so the next pass runs all blocks. The other bits are 0x1 devPrefix, 0x2
                // observableState, 0x4 login, 0x8 password, 0x10 fragment and 0x20 view model.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 3 match the notifyPropertyChanged calls in the setters below. Any other id
        // returns false so the caller knows this binding has no such variable.
        if (1 == variableId) {
            setFragment((SignInFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable SignInFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 makes the next pass rerun only the click listener blocks, whose mask is
            // 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in the masks of all four LiveData blocks, so a new view model makes each
            // LiveData be read again and its registration moved to the new instance.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // devPrefix, 1 is observableState, 2 is login and 3 is password. Returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevPrefix((MediatorLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableState((LiveData<SignInState>) object, fieldId);
            case 2 :
                return onChangeViewModelLogin((MediatorLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((MediatorLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevPrefix(MediatorLiveData<String> ViewModelDevPrefix, int fieldId) {
        // fieldId 0 means the whole LiveData value changed, and only that case marks the devPrefix
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableState(LiveData<SignInState> ViewModelObservableState, int fieldId) {
        // Marks bit 0x2, which reruns the block that reads the state's version.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogin(MediatorLiveData<String> ViewModelLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MediatorLiveData<String> ViewModelPassword, int fieldId) {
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
        // Reads and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDevPrefixGetValue = null;
        MediatorLiveData<String> viewModelDevPrefix = null;
        SignInState viewModelObservableStateGetValue = null;
        LiveData<SignInState> viewModelObservableState = null;
        OnClickListenerImpl fragmentOnBackClickAndroidViewViewOnClickListener = null;
        String viewModelPasswordGetValue = null;
        String viewModelStateVersion = null;
        OnClickListenerImpl1 fragmentOnGoogleClickAndroidViewViewOnClickListener = null;
        MediatorLiveData<String> viewModelLogin = null;
        String viewModelLoginGetValue = null;
        MediatorLiveData<String> viewModelPassword = null;
        OnClickListenerImpl2 fragmentOnRecoverClickAndroidViewViewOnClickListener = null;
        SignInViewModel viewModel = mViewModel;
        SignInFragment fragment_ = mFragment;

        // 0x61 covers devPrefix, view model and full refresh. Example: typing in the login field
        // sets only 0x4, so this block is skipped and only the blocks masked 0x64 run.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.devPrefix
                    viewModelDevPrefix = viewModel.getDevPrefix();
                }
                // Registering slot 0 routes devPrefix changes to onFieldChange. With a null view
                // model the LiveData is null, and the registration held for slot 0 is dropped.
                updateLiveDataRegistration(0, viewModelDevPrefix);

                if (viewModelDevPrefix != null) {
                    // read viewModel.devPrefix.getValue()
                    viewModelDevPrefixGetValue = viewModelDevPrefix.getValue();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableState
                    viewModelObservableState = viewModel.getObservableState();
                }
                updateLiveDataRegistration(1, viewModelObservableState);

                if (viewModelObservableState != null) {
                    // read viewModel.observableState.getValue()
                    viewModelObservableStateGetValue = viewModelObservableState.getValue();
                }

                // A null state leaves the version null, and the versionView text is then set to
                // null.
                if (viewModelObservableStateGetValue != null) {
                    // read viewModel.observableState.getValue().version
                    viewModelStateVersion = viewModelObservableStateGetValue.getVersion();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.login
                    viewModelLogin = viewModel.getLogin();
                }
                updateLiveDataRegistration(2, viewModelLogin);

                if (viewModelLogin != null) {
                    // read viewModel.login.getValue()
                    viewModelLoginGetValue = viewModelLogin.getValue();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(3, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }
        }
        // Listeners depend only on the fragment and on full refresh, mask 0x50. The three listener
        // objects are created once and then re-pointed at the current fragment. With a null
        // fragment the locals stay null, so the buttons below lose their listeners.
        if ((dirtyFlags & 0x50L) != 0) {

                if (fragment_ != null) {
                    // reuse the cached listeners, bound to the current fragment
                    if (mFragmentOnBackClickAndroidViewViewOnClickListener == null) {
                        mFragmentOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnBackClickAndroidViewViewOnClickListener = mFragmentOnBackClickAndroidViewViewOnClickListener.setValue(fragment_);

                    if (mFragmentOnGoogleClickAndroidViewViewOnClickListener == null) {
                        mFragmentOnGoogleClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnGoogleClickAndroidViewViewOnClickListener = mFragmentOnGoogleClickAndroidViewViewOnClickListener.setValue(fragment_);

                    if (mFragmentOnRecoverClickAndroidViewViewOnClickListener == null) {
                        mFragmentOnRecoverClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    fragmentOnRecoverClickAndroidViewViewOnClickListener = mFragmentOnRecoverClickAndroidViewViewOnClickListener.setValue(fragment_);
                }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.backBtn.setOnClickListener(fragmentOnBackClickAndroidViewViewOnClickListener);
            this.googleBtn.setOnClickListener(fragmentOnGoogleClickAndroidViewViewOnClickListener);
            this.recoverBtn.setOnClickListener(fragmentOnRecoverClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.devServerView, viewModelDevPrefixGetValue);
        }
        // Text watchers and the sign-in click depend on no variable, so they are installed only on
        // a full refresh, starting with the one requested by the constructor.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.devServerView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, devServerViewandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.loginView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginViewandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordViewandroidTextAttrChanged);
            this.signInBtn.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.loginView, viewModelLoginGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.passwordView, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Runs when the state LiveData, the view model or a full refresh is flagged, mask
            // 0x62.
            TextViewBindingAdapter.setText(this.versionView, viewModelStateVersion);
        }
    }
    // callback impls
    // sign-in button click -> viewModel.signIn()
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // mViewModel
        SignInViewModel mViewModel = this.mViewModel;
        // mViewModel != null
        boolean mViewModelJavaLangObjectNull = false;

        // sourceId is not checked because mCallback45, created with id 1, is the only callback
        // routed here. Nothing happens while the view model is null.
        mViewModelJavaLangObjectNull = (mViewModel) != (null);
        if (mViewModelJavaLangObjectNull) {

            mViewModel.signIn();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SignInFragment value;
        /**
         * Returns null for a null fragment so the caller sets no listener, and otherwise returns
         * this object pointed at the new fragment.
         */
        public OnClickListenerImpl setValue(SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Relies on setValue having received a non-null fragment, since only then is this
            // object handed out as a listener.
            this.value.onBackClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private SignInFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue, for the Google button.
         */
        public OnClickListenerImpl1 setValue(SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onGoogleClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private SignInFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue, for the recover button.
         */
        public OnClickListenerImpl2 setValue(SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRecoverClick(arg0);
        }
    }

}
