/*
 * Connects the profile-edit layout to a ProfileEditViewModel and a ProfileEditFragment in both
 * directions. executeBindings reads the view model's email, phone, post, name, avatar and
 * screenState LiveData, pushes their values into the text fields, avatar image and save button,
 * and registers to hear when they change. Typed text flows back through four
 * InverseBindingListener fields that write into the matching MutableLiveData, and six click
 * listeners route by numeric id through _internalCallbackOnClick to the view model or the
 * fragment. All of these meet in mDirtyFlags: setters and change callbacks set bits under a lock,
 * and executeBindings takes and clears them, then refreshes only the views whose bits are set.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.fensanix.agentapp.app.R;

/**
 * Implements the click Listener interface so that each click listener built with this binding and
 * an id calls back into _internalCallbackOnClick with that id.
 */
public class FragmentProfileEditBindingImpl extends FragmentProfileEditBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slots in the bindings array
     * that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 12 to 27 are handed out here, while slots 0 to 11 hold the views the constructor
        // fetches and whose tags it clears. Each slot number must match the index the constructor
        // reads, or a view is cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.form, 14);
        sViewsWithIds.put(R.id.topGuideline, 15);
        sViewsWithIds.put(R.id.avatarPicker, 16);
        sViewsWithIds.put(R.id.avatarProgress, 17);
        sViewsWithIds.put(R.id.avatarGroup, 18);
        sViewsWithIds.put(R.id.nameHint, 19);
        sViewsWithIds.put(R.id.channelTitle, 20);
        sViewsWithIds.put(R.id.channelSubtitle, 21);
        sViewsWithIds.put(R.id.arrow, 22);
        sViewsWithIds.put(R.id.emailHint, 23);
        sViewsWithIds.put(R.id.postHint, 24);
        sViewsWithIds.put(R.id.phoneHint, 25);
        sViewsWithIds.put(R.id.error, 26);
        sViewsWithIds.put(R.id.progress, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each click listener wraps this binding with a source id. mCallback19 gets 1 (save), 20 gets
     * 2 (avatar overlay), 21 gets 3 (channels), 22 gets 4 (change password), 23 gets 5 (activate
     * account) and 24 gets 6 (delete account).
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Runs when the email field's text changes and copies the current text into viewModel.email.
     * The edit is dropped when the view model or its email LiveData is null. The write raises flag
     * 0x1, so the field is set again on the next pass. The adapter's setText leaves a field alone
     * when its contents are unchanged, which stops the edit from looping.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.value
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email.setValue((java.lang.String) callbackArg_0)
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail1 = null;
            // viewModel
            com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel viewModel = mViewModel;



            // The local copy of mViewModel keeps the null check and the write on the same object
            // even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEmail1 = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail1) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // LiveData.setValue requires the main thread; text-change callbacks arrive on
                    // the UI thread.
                    viewModelEmail1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the email listener but copies the name field into viewModel.name, which raises
     * flag 0x10.
     */
    private InverseBindingListener nameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.value
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // viewModel.name.setValue((java.lang.String) callbackArg_0)
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel viewModel = mViewModel;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelName1 = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName1) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the email listener but copies the phone field into viewModel.phone, which raises
     * flag 0x2.
     */
    private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.value
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phone);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone.setValue((java.lang.String) callbackArg_0)
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone1 = null;
            // viewModel
            com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPhone1 = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone1) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the email listener but copies the post field into viewModel.post, which raises
     * flag 0x4.
     */
    private InverseBindingListener postandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.post.value
            //         is viewModel.post.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(post);
            // localize variables for thread safety
            // viewModel.post.setValue((java.lang.String) callbackArg_0)
            boolean viewModelPostJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel viewModel = mViewModel;
            // viewModel.post
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPost1 = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPost1 = viewModel.getPost();

                viewModelPostJavaLangObjectNull = (viewModelPost1) != (null);
                if (viewModelPostJavaLangObjectNull) {




                    viewModelPost1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree and fills an array of 28 slots. That is one more than the
     * highest index used (27): twelve bound views at 0 to 11 and sixteen id-only views at 12 to
     * 27.
     */
    public FragmentProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves one observer slot for each watched LiveData, numbered 0 to 5 as in
        // updateLiveDataRegistration and onFieldChange. The views follow in the order the
        // superclass constructor declares them.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            );
        // mapBindings has already found these views by their tags, and they are now held in
        // fields, so the tags are cleared.
        this.activateAccount.setTag(null);
        this.avatar.setTag(null);
        this.avatarOverlay.setTag(null);
        this.changePassword.setTag(null);
        this.channels.setTag(null);
        this.deleteAccount.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phone.setTag(null);
        this.post.setTag(null);
        this.save.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback23 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 4);
        // Must come after the listener fields are assigned, because the first pass installs them
        // under flag 0x100. Without this call, no field would be read and no listener attached
        // until some other change arrived.
        invalidateAll();
    }

    /**
     * Sets exactly 0x100 rather than every bit. 0x100 is part of every mask that executeBindings
     * tests, so every branch still runs; for example, 0x100 & 0x181 = 0x100, which is nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is set. executeBindings clears all bits at once, so this
     * turns false once a pass has started.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 2 and 3 are the layout variables handled by setView and setViewModel. Any other id
     * returns false so the caller knows nothing was set. An object of the wrong type fails at the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.profile.edit.ProfileEditFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x40 is in none of the masks executeBindings tests, so a new fragment refreshes no
     * view. The click handlers read mView at click time, so they pick up the new fragment without
     * a rebind.
     */
    public void setView(@Nullable com.fensanix.mobile.ui.profile.edit.ProfileEditFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Flag 0x80 is in every field mask (0x181 through 0x1a0). A new view model therefore makes the
     * next pass re-read all six LiveData and move every observer registration to the new objects.
     */
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 email, 1 phone, 2 post, 3
     * avatar, 4 name, 5 screenState. Returning true asks the base class to schedule a rebind; an
     * unknown slot returns false and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPost((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatar((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelScreenState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel.ScreenState>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is how a LiveData change is reported. It sets bit 0x1 so that only the email
     * branch and the email setText rerun; other field ids are ignored.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the email handler, with bit 0x2 selecting the phone branch.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the email handler, with bit 0x4 selecting the post branch.
     */
    private boolean onChangeViewModelPost(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the email handler, with bit 0x8 selecting the avatar load.
     */
    private boolean onChangeViewModelAvatar(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the email handler, with bit 0x10 selecting the name branch.
     */
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the email handler, with bit 0x20 selecting the save button's enabled state.
     */
    private boolean onChangeViewModelScreenState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel.ScreenState> ViewModelScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and zeroes them inside one lock. A change that arrives during the pass sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // view
        com.fensanix.mobile.ui.profile.edit.ProfileEditFragment view = mView;
        // viewModel
        com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel viewModel = mViewModel;
        // viewModel.email.value
        java.lang.String viewModelEmailValue = null;
        // viewModel.phone
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        // viewModel.post.value
        java.lang.String viewModelPostValue = null;
        // viewModel.avatar.value
        java.lang.String viewModelAvatarValue = null;
        // viewModel.name
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        // viewModel.name.value
        java.lang.String viewModelNameValue = null;
        // viewModel.phone.value
        java.lang.String viewModelPhoneValue = null;
        // viewModel.avatar
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvatar = null;
        // viewModel.post
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPost = null;
        // viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        // viewModel.screenState.value.canSave
        boolean viewModelScreenStateValueCanSave = false;
        // viewModel.screenState
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel.ScreenState> viewModelScreenState = null;
        // viewModel.screenState.value
        com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel.ScreenState viewModelScreenStateValue1 = null;

        // 0x1bf is the union of bits 0 to 5, the viewModel bit 0x80 and the full-rebind bit 0x100;
        // any one of them means some value must be re-read. A change to the view alone (0x40)
        // gives 0x40 & 0x1bf = 0 and skips the whole block.
        if ((dirtyFlags & 0x1bfL) != 0) {
                    // read viewModel.email.value
                    viewModelEmailValue = null;
                    // 0x181 is email (0x1), viewModel (0x80) and full rebind (0x100).
                    if ((dirtyFlags & 0x181L) != 0) {
                        // read viewModel.email
                        viewModelEmail = null;
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        // Called even with null, so the observer on a previous email LiveData in
                        // slot 0 is released when the view model or its field goes away.
                        updateLiveDataRegistration(0, viewModelEmail);


                        // The text stays null when the LiveData or the view model is missing, and
                        // the field is then set to null.
                        if (viewModelEmail != null) {
                            // read viewModel.email.value
                            viewModelEmailValue = viewModelEmail.getValue();
                        }
                    }
                    // read viewModel.phone.value
                    viewModelPhoneValue = null;
                    // 0x182 is phone (0x2), viewModel and full rebind; the steps match the email
                    // branch, using slot 1.
                    if ((dirtyFlags & 0x182L) != 0) {
                        // read viewModel.phone
                        viewModelPhone = null;
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        updateLiveDataRegistration(1, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.value
                            viewModelPhoneValue = viewModelPhone.getValue();
                        }
                    }
                    // read viewModel.post.value
                    viewModelPostValue = null;
                    // 0x184 is post (0x4), viewModel and full rebind, using slot 2.
                    if ((dirtyFlags & 0x184L) != 0) {
                        // read viewModel.post
                        viewModelPost = null;
                        if (viewModel != null) {
                            // read viewModel.post
                            viewModelPost = viewModel.getPost();
                        }
                        updateLiveDataRegistration(2, viewModelPost);


                        if (viewModelPost != null) {
                            // read viewModel.post.value
                            viewModelPostValue = viewModelPost.getValue();
                        }
                    }
                    // read viewModel.avatar.value
                    viewModelAvatarValue = null;
                    // 0x188 is avatar (0x8), viewModel and full rebind, using slot 3.
                    if ((dirtyFlags & 0x188L) != 0) {
                        // read viewModel.avatar
                        viewModelAvatar = null;
                        if (viewModel != null) {
                            // read viewModel.avatar
                            viewModelAvatar = viewModel.getAvatar();
                        }
                        updateLiveDataRegistration(3, viewModelAvatar);


                        if (viewModelAvatar != null) {
                            // read viewModel.avatar.value
                            viewModelAvatarValue = viewModelAvatar.getValue();
                        }
                    }
                    // read viewModel.name.value
                    viewModelNameValue = null;
                    // 0x190 is name (0x10), viewModel and full rebind, using slot 4.
                    if ((dirtyFlags & 0x190L) != 0) {
                        // read viewModel.name
                        viewModelName = null;
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                        }
                        updateLiveDataRegistration(4, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.value
                            viewModelNameValue = viewModelName.getValue();
                        }
                    }
                    // read viewModel.screenState.value
                    viewModelScreenStateValue1 = null;
                    // read viewModel.screenState
                    viewModelScreenState = null;
                    // 0x1a0 is screenState (0x20), viewModel and full rebind, using slot 5.
                    if ((dirtyFlags & 0x1a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.screenState
                            viewModelScreenState = viewModel.getScreenState();
                        }
                        updateLiveDataRegistration(5, viewModelScreenState);


                        if (viewModelScreenState != null) {
                            // read viewModel.screenState.value
                            viewModelScreenStateValue1 = viewModelScreenState.getValue();
                        }

                        // canSave stays false when the view model, its screenState or the current
                        // state is null, so the save button ends up disabled in those cases.
                        if (viewModelScreenStateValue1 != null) {
                            // read viewModel.screenState.value.canSave
                            viewModelScreenStateValueCanSave = viewModelScreenStateValue1.getCanSave();
                        }
                    }
        }
        // Listeners are attached only on a full rebind, meaning the first pass or invalidateAll.
        // They read mView and mViewModel when they fire, so swapping either later needs no
        // reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.activateAccount.setOnClickListener(mCallback23);
            this.avatarOverlay.setOnClickListener(mCallback20);
            this.changePassword.setOnClickListener(mCallback22);
            this.channels.setOnClickListener(mCallback21);
            this.deleteAccount.setOnClickListener(mCallback24);
            // The last argument makes every text change call the inverse listener, which feeds the
            // text back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.post, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postandroidTextAttrChanged);
            this.save.setOnClickListener(mCallback19);
        }
        // Reloads the avatar only when its LiveData or the view model changed; the value passed
        // may be null.
        if ((dirtyFlags & 0x188L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.loadAvatar(this.avatar, viewModelAvatarValue);
        }
        // Each text field is refreshed only when its own bit, the viewModel bit or the full-rebind
        // bit is set. An edit in one field therefore does not rewrite the others.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.post, viewModelPostValue);
        }
        // Enables the save button from canSave. This is false whenever the screen state is
        // unavailable.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.save.setEnabled(viewModelScreenStateValueCanSave);
        }
    }
    /**
     * sourceId is the id given to the click listener when it was built. Id 1 calls
     * viewModel.save(); ids 2 to 6 call the fragment's openAvatarMenu, openChannels,
     * changePassword, activateAccount and deleteAccount. A click is ignored when its target is
     * null, and an unknown id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view.activateAccount()
                // view
                com.fensanix.mobile.ui.profile.edit.ProfileEditFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.activateAccount();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.profile.edit.ProfileEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.save()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.save();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view.deleteAccount()
                // view
                com.fensanix.mobile.ui.profile.edit.ProfileEditFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.deleteAccount();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view.openChannels()
                // view
                com.fensanix.mobile.ui.profile.edit.ProfileEditFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.openChannels();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view.openAvatarMenu()
                // view
                com.fensanix.mobile.ui.profile.edit.ProfileEditFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.openAvatarMenu();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view.changePassword()
                // view
                com.fensanix.mobile.ui.profile.edit.ProfileEditFragment view = mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.changePassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.post
        flag 3 (0x8L): viewModel.avatar
        flag 4 (0x10L): viewModel.name
        flag 5 (0x20L): viewModel.screenState
        flag 6 (0x40L): view
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
