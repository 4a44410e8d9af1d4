/*
 * Binds the reactions list layout to a ReactionsItemViewModel by passing the value of its items
 * LiveData to RecyclerViewAdaptersKt.setItems for the RecyclerView. setViewModel and LiveData
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, reads viewModel.items again, re-registers the observer in slot 0 and hands the
 * current list to setItems. Bit 0x1 tracks the list, 0x2 the view model and 0x4 a full
 * invalidation.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DgItemDialogReactionsBindingImpl extends DgItemDialogReactionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DgItemDialogReactionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 makes mapBindings collect only the root RecyclerView at index 0; there are
        // no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DgItemDialogReactionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for the items LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first executeBindings reads the list even if no view model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; 0x4 lies inside mask 0x7, so it alone triggers a full
                // rebind.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 matches the notifyPropertyChanged id in setViewModel. Any other id returns false,
        // meaning this layout has no such variable.
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x7, so a new view model makes the items LiveData be
            // fetched and observed again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData registered in executeBindings, so the cast matches the
                // object stored there.
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem>> ViewModelItems, int fieldId) {
        // Only field id 0, a whole-value change, marks the list dirty and returns true to request
        // a rebind.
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
            // Bits are taken and cleared under the lock, so changes that arrive during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItemViewModel viewModel = mViewModel;
        java.util.List<com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.items.reactions.items.ReactionItem>> viewModelItems = null;

        // 0x7 = 0x1 | 0x2 | 0x4 covers every flag, so any pending change reads the list again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Called even with null, so the observer on an old view model's LiveData is
                // removed.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }
        }
        // Uses the same mask as the read block, so setItems runs whenever the list was read.
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no view model, no LiveData or no value yet.
            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelItemsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
