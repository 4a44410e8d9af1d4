/*
 * Fills the instructions RecyclerView from InstructionsViewModel.items. mDirtyFlags records the
 * work to do: 0x1 means the items value changed, 0x2 means a new view model was set, and 0x4 means
 * full invalidation. setViewModel and the LiveData callback set bits and request a rebind.
 * executeBindings takes and clears the mask, re-registers the items observer and hands the current
 * list to setItems.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class FragmentInstructionsBindingImpl extends FragmentInstructionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the title in slot 2 only so it is stored in the bindings array; no data is bound to
        // it.
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Field variables.
    private long mDirtyFlags = -1L;

    public FragmentInstructionsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 3 views: slot 0 is the root ConstraintLayout, 1 the RecyclerView and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed items LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the highest flag and is part of mask 0x7, so a full invalidation rebinds
                // everything.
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
        // Id 3 is the viewModel variable, the same id passed to notifyPropertyChanged below.
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.page.inbox.instructions.InstructionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.page.inbox.instructions.InstructionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model, so executeBindings reads items from it and moves the
            // observer over.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the items LiveData registered in executeBindings; other slots return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItem>> ViewModelItems, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks the items dirty.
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
            // Copying and zeroing the mask under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.page.inbox.instructions.InstructionsViewModel viewModel = mViewModel;
        java.util.List<com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItem> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItem>> viewModelItems = null;

        // 0x7 covers all three flags, so any pending change rereads items. Example: 0x1 & 0x7 =
        // 0x1, so a new list value goes through this branch.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves slot 0's observer to the current items LiveData, or to null when there is
                // no view model.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // Same mask as above, so setItems runs on every pass, with null when the view model or its
        // items are missing.
        if ((dirtyFlags & 0x7L) != 0) {

            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelItemsGetValue);
        }
    }
}
