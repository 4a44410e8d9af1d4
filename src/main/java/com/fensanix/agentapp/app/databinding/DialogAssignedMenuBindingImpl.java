/*
 * Fills the assigned menu's RecyclerView from the view model's options LiveData. setViewModel and
 * the LiveData change callback only set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, re-registers the observer and hands the current list
 * to RecyclerViewAdaptersKt.setItems. Slot 0 is the only local field and links
 * updateLiveDataRegistration to onFieldChange.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.mobile.ui.dialogs.menu.assigned.AssignedMenuViewModel;

public class DialogAssignedMenuBindingImpl extends DialogAssignedMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null because the root RecyclerView is the only bound view, so nothing is found
        // by id or through included layouts.
        sViewsWithIds = null;
    }
    // dirty flag bits: 0x1 options, 0x2 viewModel, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public DialogAssignedMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the bindings array, which holds just the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogAssignedMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass loads the list even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches the 0x7 mask, so a full rebind rereads options.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Any id other than 3 returns false, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setViewModel((AssignedMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AssignedMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptions((androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.items.DialogItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptions(androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.items.DialogItem>> ViewModelOptions, int fieldId) {
        // Only fieldId 0 marks options dirty; returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock keeps a change that arrives mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AssignedMenuViewModel viewModel = mViewModel;
        java.util.List<com.fensanix.mobile.ui.dialogs.items.DialogItem> viewModelOptionsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.items.DialogItem>> viewModelOptions = null;

        // 0x7 covers all three bits, so any change rereads options and re-registers the observer.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.options
                        viewModelOptions = viewModel.getOptions();
                    }
                    // Passing null when there is no view model drops the observer on any earlier
                    // options LiveData.
                    updateLiveDataRegistration(0, viewModelOptions);


                    if (viewModelOptions != null) {
                        // read viewModel.options.getValue()
                        viewModelOptionsGetValue = viewModelOptions.getValue();
                    }
        }
        // setItems gets null when the view model, its LiveData or its current value is missing.
        if ((dirtyFlags & 0x7L) != 0) {

            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelOptionsGetValue);
        }
    }
}
