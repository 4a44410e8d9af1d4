/*
 * Binds one group row of a transfer page. A view model supplies three LiveData values: one becomes
 * the avatar text, one a pluralised count in the description, and one the description's enabled
 * state. A click on the row root is passed to the view holder. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Each LiveData
 * value has a local field slot from 0 to 2, which links its updateLiveDataRegistration call to the
 * matching onFieldChange case.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

public class DgItemTransferGroupBindingImpl extends DgItemTransferGroupBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with R.id.name is found by id, at index 3 of the bindings array; the other
        // bound views are found through binding tags in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flag bits: 0x1 description, 0x2 hasOnline, 0x4 icon, 0x8 view, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public DgItemTransferGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: root at 0, avatar at 1, description at 2 and
        // the name view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DgItemTransferGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, one per LiveData slot used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.avatar.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; this listener is built
        // once here and attached on a full rebind.
        mCallback = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills all views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 on its own already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, all bits set, so a binding counts as pending until its first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x8 is not in the 0x37 mask, so a new view holder alone refreshes no view; the
            // click handler reads mView at the moment of the click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every refresh mask, so a new view model rereads all three LiveData values
            // and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelHasOnline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDescription, int fieldId) {
        // Only fieldId 0 marks the value dirty; returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasOnline(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change during the rebind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewHolder view = mView;
        com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelIconGetValue = null;
        java.lang.Integer viewModelDescriptionGetValue = null;
        java.lang.String descriptionResourcesGetQuantityString = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasOnline = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelIcon = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasOnline = false;

        // 0x37 combines description, hasOnline, icon, viewModel and full rebind; with only 0x8
        // set, nothing here runs.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is description, viewModel or full rebind; for example a description change
            // alone leaves dirtyFlags at 0x1, which matches here but not 0x32 or 0x34.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Called even when viewModelDescription is null, so a removed or replaced view
                    // model no longer lets the old LiveData reach this binding.
                    updateLiveDataRegistration(0, viewModelDescription);


                    // With no view model or no value the count stays null, and safeUnbox turns it
                    // into 0. The count is passed twice to getQuantityString, once to choose the
                    // plural form and once as the format argument, so a value of 5 picks the form
                    // for 5 and fills in 5.
                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }


                    // read description.getResources().getQuantityString(R.plurals.Transfer_Page_Groups_AgentsCount, viewModel.description.getValue())
                    descriptionResourcesGetQuantityString = this.description.getResources().getQuantityString(R.plurals.Transfer_Page_Groups_AgentsCount, androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionGetValue), androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionGetValue));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasOnline
                        viewModelHasOnline = viewModel.getHasOnline();
                    }
                    updateLiveDataRegistration(1, viewModelHasOnline);


                    // A null LiveData or null value leaves this false, so the description is
                    // disabled.
                    if (viewModelHasOnline != null) {
                        // read safeUnbox(viewModel.hasOnline.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelHasOnline = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasOnline.getValue());
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(2, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }
            }
            // Views are written only after all values are read, each under the same mask that
            // guarded its read, so an unset value reaches the view as null or false.
            if ((dirtyFlags & 0x34L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatar, viewModelIconGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                this.description.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelHasOnline);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, descriptionResourcesGetQuantityString);
            }
            // The callback object never changes, so it is attached only on a full rebind.
            if ((dirtyFlags & 0x20L) != 0) {

                this.mboundView0.setOnClickListener(mCallback);
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;

        // mView is copied to a local first so the null check and the call see the same object even
        // if setView runs meanwhile; with no view holder the click is dropped, and sourceId is not
        // checked.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {

            view.onClick();
        }
    }
}
