/*
 * Binds the transfer groups screen to the state LiveData of a TransferViewModel. The group list
 * goes into the recycler, and getGroupsSearch() picks which message is shown: 1 shows the
 * empty-state group, 2 shows the not-found text. A new view model (bit 0x2) or a state change (bit
 * 0x1) marks mDirtyFlags and requests a rebind. executeBindings then clears the flags, reads state
 * once, re-registers its observer in slot 0, and applies both visibilities and the items together.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class FragmentTransferGroupsBindingImpl extends FragmentTransferGroupsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold views reached by id only; no expression binds them.
        sViewsWithIds.put(R.id.emptyImage, 4);
        sViewsWithIds.put(R.id.emptyTitle, 5);
        sViewsWithIds.put(R.id.emptyDescription, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTransferGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots. Slots 0 to 3 (root, recycler, empty group and not-found text) come
        // from tagged views, and slots 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTransferGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0 is viewModel.state. The casts follow the superclass
        // parameter order; for example, emptyDescription comes from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.emptyView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notFoundView.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-binding bit and lies in the 0x7 mask, so the first pass reads
                // state and sets all three views.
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
        // 3: viewModel
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.chat.transfer.TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.chat.transfer.TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in the 0x7 mask, so a new view model makes the next pass re-read and
            // re-register state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.chat.transfer.TransferOutputState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.chat.transfer.TransferOutputState> ViewModelState, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other fieldId leaves the flags unchanged.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock lets changes made during this pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        int viewModelStateGroupsSearchInt1ViewVISIBLEViewGONE = 0;
        int viewModelStateGroupsSearchInt2ViewVISIBLEViewGONE = 0;
        java.util.List<com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItem> viewModelStateGroups = null;
        int viewModelStateGroupsSearch = 0;
        com.fensanix.mobile.ui.chat.transfer.TransferOutputState viewModelStateValue = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.chat.transfer.TransferOutputState> viewModelState = null;
        com.fensanix.mobile.ui.chat.transfer.TransferViewModel viewModel = mViewModel;
        boolean viewModelStateGroupsSearchInt1 = false;
        boolean viewModelStateGroupsSearchInt2 = false;

        // 0x7 is state, viewModel and initial combined. Every bound view depends on the same
        // state, so any one of these bits recomputes everything.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }

                // If the view model, state or its value is null, groups stays null and
                // groupsSearch stays 0. Both messages are then GONE and setItems receives null.
                if (viewModelStateValue != null) {
                    // read viewModel.state.getValue().getGroups()
                    viewModelStateGroups = viewModelStateValue.getGroups();
                    // read viewModel.state.getValue().getGroupsSearch()
                    viewModelStateGroupsSearch = viewModelStateValue.getGroupsSearch();
                }

                // read viewModel.state.getValue().getGroupsSearch() == 1
                viewModelStateGroupsSearchInt1 = (viewModelStateGroupsSearch) == (1);
                // read viewModel.state.getValue().getGroupsSearch() == 2
                viewModelStateGroupsSearchInt2 = (viewModelStateGroupsSearch) == (2);
            // These branch bits are set only on the local copy, so they never reach mDirtyFlags
            // and last only for this pass.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateGroupsSearchInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelStateGroupsSearchInt2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.state.getValue().getGroupsSearch() == 1 ? View.VISIBLE : View.GONE
                viewModelStateGroupsSearchInt1ViewVISIBLEViewGONE = ((viewModelStateGroupsSearchInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.state.getValue().getGroupsSearch() == 2 ? View.VISIBLE : View.GONE
                viewModelStateGroupsSearchInt2ViewVISIBLEViewGONE = ((viewModelStateGroupsSearchInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyView.setVisibility(viewModelStateGroupsSearchInt1ViewVISIBLEViewGONE);
            this.notFoundView.setVisibility(viewModelStateGroupsSearchInt2ViewVISIBLEViewGONE);
            // Receives the group list, which is null when no state value exists.
            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recycler, viewModelStateGroups);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state
        0x2L: viewModel
        0x4L: initial binding
        0x8L / 0x10L: viewModel.state.getValue().getGroupsSearch() == 2 false / true
        0x20L / 0x40L: viewModel.state.getValue().getGroupsSearch() == 1 false / true
    flag mapping end*/
}
