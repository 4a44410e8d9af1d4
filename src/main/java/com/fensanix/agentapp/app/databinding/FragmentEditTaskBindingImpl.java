/*
 * Connects the edit-task layout to an EditTaskViewModel and an EditTaskFragment, and keeps the
 * screen and the model in step through bits in mDirtyFlags. setView, setViewModel and the seven
 * LiveData change handlers each set a bit and ask for a rebind. executeBindings then takes and
 * clears the bits, rereads only the model values those bits cover, and pushes them into the views.
 * User edits flow back the other way through two inverse listeners, one for the checkbox and one
 * for the text field, into the model's MutableLiveData. Button clicks all reach
 * _internalCallbackOnClick, which picks a fragment or view-model call by source id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

/**
 * Implements the click Listener interface so that each OnClickListener wrapper made in the
 * constructor can call back into _internalCallbackOnClick with its own fixed source id.
 */
public class FragmentEditTaskBindingImpl extends FragmentEditTaskBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by layout id and placed in slots 24 to
        // 33 of the bindings array. Bound views fill slots 0 to 23, which is why the constructor
        // asks mapBindings for 34 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 24);
        sViewsWithIds.put(R.id.form, 25);
        sViewsWithIds.put(R.id.textHint, 26);
        sViewsWithIds.put(R.id.dateHint, 27);
        sViewsWithIds.put(R.id.timeHint, 28);
        sViewsWithIds.put(R.id.timePresets, 29);
        sViewsWithIds.put(R.id.importance, 30);
        sViewsWithIds.put(R.id.assignedAgentLabel, 31);
        sViewsWithIds.put(R.id.assignedAgentView, 32);
        sViewsWithIds.put(R.id.arrow, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener showNotificationCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user toggles the checkbox; the listener is attached in executeBindings
        // only on the initial-binding pass. If the view model or its isImportant() LiveData is
        // missing, the change is dropped silently.
        @Override
        public void onChange() {
            // Inverse of viewModel.isImportant()
            //         is viewModel.isImportant().setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = showNotificationCheckbox.isChecked();
            // localize variables for thread safety
            // viewModel.isImportant()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsImportant = null;
            // viewModel
            com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = mViewModel;

            if (viewModel != null) {
                // read viewModel.isImportant()
                viewModelIsImportant = viewModel.isImportant();
                if (viewModelIsImportant != null) {
                    // Setting the value fires onChangeViewModelIsImportant, which marks 0x2. The
                    // next rebind therefore reads the same value back and passes it to setChecked.
                    viewModelIsImportant.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in the text field, through the TextWatcher set in
        // executeBindings. It copies the current string into viewModel.text, or does nothing when
        // the model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.text
            //         is viewModel.text = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(text);
            // localize variables for thread safety
            // viewModel.text
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
            // viewModel
            com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = mViewModel;
            // viewModel.text != null
            boolean viewModelTextJavaLangObjectNull = false;

            if (viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.getText();

                viewModelTextJavaLangObjectNull = (viewModelText) != (null);
                if (viewModelTextJavaLangObjectNull) {

                    // Writing here marks flag 0x8 through onChangeViewModelText. The next
                    // executeBindings pass then hands this string back to the same field through
                    // TextViewBindingAdapter.setText.
                    viewModelText.setValue((String) callbackArg_0);
                }
            }
        }
    };

    // state
    private long mDirtyFlags = -1L;

    public FragmentEditTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 34-slot array. Views are found through
        // their binding tags for slots 0 to 23, and through sViewsWithIds for slots 24 to 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentEditTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData registration slots, matching cases 0 to 6 in onFieldChange.
        // Each view is handed to the superclass field in the order its constructor declares.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (android.view.View) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.CheckBox) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (android.view.View) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that mapBindings used to locate the bound views, now that each view is
        // held in a field.
        this.assignedAgentAvatar.setTag(null);
        this.assignedAgentName.setTag(null);
        this.assignedAgentStatus.setTag(null);
        this.complete.setTag(null);
        this.controls.setTag(null);
        this.date.setTag(null);
        this.dateHover.setTag(null);
        this.delete.setTag(null);
        this.in10min.setTag(null);
        this.in1hour.setTag(null);
        this.in2hour.setTag(null);
        this.in30min.setTag(null);
        this.in4hour.setTag(null);
        this.inDay.setTag(null);
        this.inMonth.setTag(null);
        this.inWeek.setTag(null);
        // Slot 0 is the root FrameLayout, which only this class keeps; the superclass has no field
        // for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag(null);
        this.showNotificationCheckbox.setTag(null);
        this.text.setTag(null);
        this.time.setTag(null);
        this.timeHover.setTag(null);
        this.toolbar.setTag(null);
        this.wrongTime.setTag(null);
        // Links the root view back to this binding object, so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 10);
        // Each field's number is one more than the source id it carries. For example, mCallback6
        // passes id 5, which _internalCallbackOnClick turns into setDateTimeMinutes(30).
        mCallback6 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 11);
        mCallback9 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 8);
        mCallback5 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 7);
        mCallback4 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 13);
        mCallback10 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        // Comes after all the listeners are created, because the first executeBindings pass
        // attaches them under flag 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x200 rather than ORing it in. Every read mask in executeBindings
                // includes 0x200, so this one bit makes the next pass reread every model value and
                // reattach every listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0x1 to 0x200 ever reach mDirtyFlags. The 0x400 to 0x2000 bits are set only
            // on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 (view) and id 3 (viewModel) are accepted. Any other id returns false and
        // leaves the binding untouched.
        boolean variableSet = true;
        // variable id of "view"
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.tasks.edit.EditTaskFragment) variable);
        }
        // variable id of "viewModel"
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.tasks.edit.EditTaskFragment View) {
        // Bit 0x80 is in none of the masks executeBindings tests, so the rebind updates no view.
        // Click handlers read mView at the moment of the click, so the new fragment takes effect
        // without any view being rebound.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel ViewModel) {
        // Bit 0x100 is part of every read mask (0x301 to 0x340). A new model therefore causes all
        // seven LiveData to be fetched from it and re-registered in slots 0 to 6.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Slot n maps to dirty bit 1 << n; for example, slot 5 (dateTime) maps to 0x20. A true
        // result is what asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenTitle((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 1 :
                return onChangeViewModelIsImportant((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAssignedAgent((androidx.lifecycle.LiveData<com.fensanix.mobile.db.entities.DbAgent>) object, fieldId);
            case 3 :
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsCreateState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDateTime((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
            case 6 :
                return onChangeViewModelScreenState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel.ScreenState>) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all properties changed"
    private boolean onChangeViewModelScreenTitle(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelScreenTitle, int fieldId) {
        // Only fieldId 0 marks a bit; any other id returns false and schedules nothing. The six
        // handlers below follow the same pattern with bits 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsImportant(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsImportant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssignedAgent(androidx.lifecycle.LiveData<com.fensanix.mobile.db.entities.DbAgent> ViewModelAssignedAgent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCreateState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCreateState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateTime(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewModelDateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel.ScreenState> ViewModelScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside one lock. A change that arrives during this pass
        // then sets fresh bits and triggers another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean javaLangObjectNullHelper = null;
        com.fensanix.mobile.support.resources.TextResource viewModelScreenTitleGetValue = null;
        java.lang.String viewModelTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCreateState = null;
        java.lang.Boolean viewModelIsImportantGetValue = null;
        com.fensanix.mobile.db.entities.DbAgent viewModelAssignedAgentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsImportant = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.db.entities.DbAgent> viewModelAssignedAgent = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsImportantGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Long> viewModelDateTime = null;
        int viewModelScreenStateErrorCode = 0;
        int viewModelIsCreateStateViewINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelScreenTitle = null;
        boolean viewModelScreenStateGetValueErrorCodeInt1 = false;
        java.lang.Long viewModelDateTimeGetValue = null;
        com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullHelper = false;
        int viewModelScreenStateGetValueErrorCodeInt1ViewVISIBLEViewINVISIBLE = 0;
        com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel.ScreenState viewModelScreenStateGetValue = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel.ScreenState> viewModelScreenState = null;
        boolean viewModelScreenStateGetValueCanSave = false;

        // 0x37f covers bits 0x1 to 0x40, 0x100 and 0x200, which are every bit that needs model
        // values read. After a setView call alone, dirtyFlags is 0x80, so this whole block and
        // every apply block below are skipped.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each group mask is its own LiveData bit plus 0x100 and 0x200. For example, 0x301
            // rereads the screen title when the title LiveData changed, when the model was
            // replaced, or on a full rebind.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.screenTitle
                    viewModelScreenTitle = null;
                    if (viewModel != null) {
                        viewModelScreenTitle = viewModel.getScreenTitle();
                    }
                    // Points slot 0 at whichever LiveData is current, or at null when there is no
                    // model, replacing the previous registration. This registration is what later
                    // routes title changes to onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelScreenTitle);


                    if (viewModelScreenTitle != null) {
                        // read viewModel.screenTitle.getValue()
                        viewModelScreenTitleGetValue = viewModelScreenTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewModel.isImportant()
                    viewModelIsImportant = null;
                    if (viewModel != null) {
                        viewModelIsImportant = viewModel.isImportant();
                    }
                    updateLiveDataRegistration(1, viewModelIsImportant);


                    if (viewModelIsImportant != null) {
                        // read viewModel.isImportant().getValue()
                        viewModelIsImportantGetValue = viewModelIsImportant.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isImportant().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsImportantGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsImportantGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    // read viewModel.assignedAgent
                    viewModelAssignedAgent = null;
                    if (viewModel != null) {
                        viewModelAssignedAgent = viewModel.getAssignedAgent();
                    }
                    updateLiveDataRegistration(2, viewModelAssignedAgent);


                    if (viewModelAssignedAgent != null) {
                        // read viewModel.assignedAgent.getValue()
                        viewModelAssignedAgentGetValue = viewModelAssignedAgent.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    // read viewModel.text
                    viewModelText = null;
                    if (viewModel != null) {
                        viewModelText = viewModel.getText();
                    }
                    updateLiveDataRegistration(3, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextGetValue = viewModelText.getValue();
                    }
            }
            // Example: isCreateState true gives controls INVISIBLE, while false or null (null is
            // unboxed to false) gives VISIBLE.
            if ((dirtyFlags & 0x310L) != 0) {

                    // read viewModel.isCreateState
                    viewModelIsCreateState = null;
                    if (viewModel != null) {
                        viewModelIsCreateState = viewModel.isCreateState();
                    }
                    updateLiveDataRegistration(4, viewModelIsCreateState);


                    if (viewModelIsCreateState != null) {
                        // read viewModel.isCreateState.getValue()
                        javaLangObjectNullHelper = viewModelIsCreateState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCreateState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullHelper = androidx.databinding.ViewDataBinding.safeUnbox(javaLangObjectNullHelper);
                // Bits 0x1000 and 0x2000 record which side of the visibility choice was taken.
                // They are set only on the local copy and are tested by no later branch in this
                // method.
                if((dirtyFlags & 0x310L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullHelper) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCreateState.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelIsCreateStateViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxJavaLangObjectNullHelper) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    // read viewModel.dateTime
                    viewModelDateTime = null;
                    if (viewModel != null) {
                        viewModelDateTime = viewModel.getDateTime();
                    }
                    updateLiveDataRegistration(5, viewModelDateTime);


                    if (viewModelDateTime != null) {
                        // read viewModel.dateTime.getValue()
                        viewModelDateTimeGetValue = viewModelDateTime.getValue();
                    }
            }
            // The screen state drives two outputs: whether save is enabled, and whether wrongTime
            // is shown.
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewModel.screenState
                    viewModelScreenState = null;
                    if (viewModel != null) {
                        viewModelScreenState = viewModel.getScreenState();
                    }
                    updateLiveDataRegistration(6, viewModelScreenState);


                    if (viewModelScreenState != null) {
                        // read viewModel.screenState.getValue()
                        viewModelScreenStateGetValue = viewModelScreenState.getValue();
                    }


                    // With no state value, canSave stays false and errorCode stays 0. Save is then
                    // disabled and wrongTime is INVISIBLE.
                    if (viewModelScreenStateGetValue != null) {
                        // read viewModel.screenState.getValue().getCanSave()
                        viewModelScreenStateGetValueCanSave = viewModelScreenStateGetValue.getCanSave();
                        // read viewModel.screenState.getValue().getErrorCode()
                        viewModelScreenStateErrorCode = viewModelScreenStateGetValue.getErrorCode();
                    }


                    // read viewModel.screenState.getValue().getErrorCode() == 1
                    viewModelScreenStateGetValueErrorCodeInt1 = (viewModelScreenStateErrorCode) == (1);
                // As with 0x1000 and 0x2000 above, 0x400 and 0x800 only mark the chosen branch on
                // the local copy. Example: errorCode 1 sets 0x800 and makes wrongTime VISIBLE; any
                // other code, such as 0 or 2, sets 0x400 and makes it INVISIBLE.
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelScreenStateGetValueErrorCodeInt1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.screenState.getValue().getErrorCode() == 1 ? View.VISIBLE : View.INVISIBLE
                    viewModelScreenStateGetValueErrorCodeInt1ViewVISIBLEViewINVISIBLE = ((viewModelScreenStateGetValueErrorCodeInt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x304L) != 0) {

            // All three agent adapters receive the same DbAgent. It is null when there is no
            // model, no assignedAgent LiveData, or no value yet.
            com.fensanix.mobile.support.binding.AgentBindingAdaptersKt.setAgentAvatar(this.assignedAgentAvatar, (com.fensanix.mobile.db.entities.DbAgent) viewModelAssignedAgentGetValue);
            com.fensanix.mobile.support.binding.AgentBindingAdaptersKt.setAgentName(this.assignedAgentName, (com.fensanix.mobile.db.entities.DbAgent) viewModelAssignedAgentGetValue);
            com.fensanix.mobile.support.binding.AgentBindingAdaptersKt.setAgentStatus(this.assignedAgentStatus, (com.fensanix.mobile.db.entities.DbAgent) viewModelAssignedAgentGetValue);
        }
        // Listeners are attached only on the initial-binding pass. The click wrappers point at
        // this binding rather than at the fragment or model, so replacing either one needs no
        // reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.complete.setOnClickListener(mCallback13);
            this.dateHover.setOnClickListener(mCallback3);
            this.delete.setOnClickListener(mCallback14);
            this.in10min.setOnClickListener(mCallback5);
            this.in1hour.setOnClickListener(mCallback7);
            this.in2hour.setOnClickListener(mCallback8);
            this.in30min.setOnClickListener(mCallback6);
            this.in4hour.setOnClickListener(mCallback9);
            this.inDay.setOnClickListener(mCallback10);
            this.inMonth.setOnClickListener(mCallback12);
            this.inWeek.setOnClickListener(mCallback11);
            this.save.setOnClickListener(mCallback2);
            // Only the inverse listener is registered; no separate checked-change listener is
            // passed.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showNotificationCheckbox, null, (androidx.databinding.InverseBindingListener)showNotificationCheckboxandroidCheckedAttrChanged);
            // Only the after-change inverse listener is set, so every edit to the text field is
            // written into viewModel.text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.text, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textandroidTextAttrChanged);
            this.timeHover.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.controls.setVisibility(viewModelIsCreateStateViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Date and time are both derived from the same nullable Long dateTime value.
            com.fensanix.mobile.support.binding.TaskBindingAdapterKt.setTaskDate(this.date, viewModelDateTimeGetValue);
            com.fensanix.mobile.support.binding.TaskBindingAdapterKt.setTaskTime(this.time, viewModelDateTimeGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.save.setEnabled(viewModelScreenStateGetValueCanSave);
            this.wrongTime.setVisibility(viewModelScreenStateGetValueErrorCodeInt1ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The value comes from safeUnbox above, so a null isImportant reaches here as false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showNotificationCheckbox, androidxDatabindingViewDataBindingSafeUnboxViewModelIsImportantGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelTextGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The toolbar title is set from a TextResource, which stays null when there is no
            // model or no value.
            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.toolbar, viewModelScreenTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids come from the constructor's wrappers. Ids 1, 2, 3, 12 and 13 call the
        // fragment: save, selectDate, selectTime, complete and delete. Ids 4 to 11 call the
        // model's time presets. Each case reads the field once into a local and skips the call
        // when it is null, so a click before setView or setViewModel does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.fensanix.mobile.ui.tasks.edit.EditTaskFragment view = this.mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    // Comes from the save button (mCallback2).
                    view.save();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.fensanix.mobile.ui.tasks.edit.EditTaskFragment view = this.mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    // Comes from dateHover (mCallback3); timeHover, through id 3, leads to
                    // selectTime below.
                    view.selectDate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // view
                com.fensanix.mobile.ui.tasks.edit.EditTaskFragment view = this.mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.selectTime();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Ids 4 and 5 come from in10min and in30min and pass minute counts of 10 and
                    // 30.
                    viewModel.setDateTimeMinutes(10);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setDateTimeMinutes(30);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Ids 6, 7 and 8 come from in1hour, in2hour and in4hour and pass 1, 2 and 4
                    // hours.
                    viewModel.setDateTimeHours(1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setDateTimeHours(2);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setDateTimeHours(4);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Ids 9, 10 and 11 come from inDay, inWeek and inMonth and pass 1, 7 and 30
                    // days.
                    viewModel.setDateTimeDays(1);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setDateTimeDays(7);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // inMonth passes a fixed 30 to setDateTimeDays.
                    viewModel.setDateTimeDays(30);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.fensanix.mobile.ui.tasks.edit.EditTaskFragment view = this.mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    // Comes from the complete button (mCallback13); id 13 comes from delete
                    // (mCallback14).
                    view.complete();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // view != null
                boolean viewJavaLangObjectNull = false;
                // view
                com.fensanix.mobile.ui.tasks.edit.EditTaskFragment view = this.mView;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.delete();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.screenTitle
        flag 1 (0x2L): viewModel.isImportant()
        flag 2 (0x4L): viewModel.assignedAgent
        flag 3 (0x8L): viewModel.text
        flag 4 (0x10L): viewModel.isCreateState
        flag 5 (0x20L): viewModel.dateTime
        flag 6 (0x40L): viewModel.screenState
        flag 7 (0x80L): view
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): initial binding
        flag 10 (0x400L): viewModel.screenState.getValue().getErrorCode() == 1 ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): viewModel.screenState.getValue().getErrorCode() == 1 ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCreateState.getValue()) ? View.INVISIBLE : View.VISIBLE
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCreateState.getValue()) ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
