/*
 * Keeps a RecyclerView's items in step with a ReactionPageViewModel's items LiveData for one
 * picker page. Three causes mark mDirtyFlags: the LiveData's value changing sets bit 0x1, a new
 * view model sets 0x2 and invalidateAll sets 0x4, and each one requests a rebind. executeBindings
 * takes and clears the bits under the object's lock and moves the observer to the current LiveData
 * in slot 0. It then hands that LiveData's value, possibly null, to setItems.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one page of the reaction picker to its ReactionPageViewModel: the items LiveData fills the recycler view.
 */
public class FragmentReactionsPageBindingImpl extends FragmentReactionsPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view takes slot 1 of the mapped views and the root takes slot 0, hence the
        // 2 passed to mapBindings.
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.recyclerView, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public FragmentReactionsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentReactionsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the items LiveData, observed in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so the 0xffffffffffffffffL start value narrows
                // to the single full-refresh bit, which the 0x7 mask in executeBindings still
                // catches.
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
        // Variable id 3 is viewModel; other ids return false and change nothing.
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Pending bits stay set, so an items change that is already queued is not dropped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData marks its own bit; fieldId 0 is a whole value change.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 1) {
            synchronized(this) {
                    // Only localFieldId 0 passes the check, so this sets 0x1.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen in one locked step, so a change during binding sets
            // new bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageViewModel viewModel = mViewModel;
        // Any of the three bits refreshes the list.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItem>> viewModelItemsLive = null;
            if (viewModel != null) {
                // read viewModel.getItems
                viewModelItemsLive = viewModel.getItems();
            }
            // When there is no view model this passes null, which drops the observer on any
            // earlier LiveData so it no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelItemsLive);
            java.util.List<com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItem> viewModelItemsValue = viewModelItemsLive != null ? viewModelItemsLive.getValue() : null;
            // setItems receives null when the view model, its LiveData or the LiveData's value is
            // missing.
            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelItemsValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
