/*
 * Keeps the empty-state group, not-found text and agent list in step with the view model's state
 * LiveData. setViewModel and changes to that LiveData set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears the flags under the lock, reads state.value,
 * picks from agentsSearch which of the empty and not-found views show, and passes the agent list
 * to the recycler. The constructor maps the views into slots by index and marks everything dirty,
 * so the first pass binds all views.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

public class FragmentTransferAgentsBindingImpl extends FragmentTransferAgentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by ID rather than by tag; each value is the view's slot in the
        // bindings array, so emptyImage lands in bindings[4]. Slots 0 to 3 hold the root and the
        // views whose properties are set by expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyImage, 4);
        sViewsWithIds.put(R.id.emptyTitle, 5);
        sViewsWithIds.put(R.id.emptyDescription, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTransferAgentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, indexes 0 to 6, with one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTransferAgentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the state LiveData. The
        // arguments follow the superclass constructor order, so each index must match its slot:
        // emptyDescription comes from bindings[6] and recycler from bindings[1].
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The tags used to find these views during mapping are cleared so they do not stay on the
        // views.
        this.emptyView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notFoundView.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // Marks every variable dirty so the first executeBindings sets all views even when no
        // model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full rebind; any nonzero value passes the 0x7 test in
                // executeBindings.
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
        // Returns false for any variable ID other than 3 to signal that the layout has no such
        // variable; for ID 3, a value that is not a TransferViewModel makes the cast throw.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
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
            // Bit 0x2 marks the viewModel variable as changed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 3 and then asks for a rebind; the views change only when
        // the pending binding runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state LiveData registered in executeBindings; any other ID reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.chat.transfer.TransferOutputState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.chat.transfer.TransferOutputState> ViewModelState, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the state as changed, and returning true tells the base class
                    // to schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.fensanix.mobile.ui.chat.transfer.TransferViewModel viewModel = mViewModel;
        int viewModelAgentsSearch = 0;
        int viewModelAgentsEmptyVisibleInt = 0;
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.chat.transfer.TransferOutputState> viewModelState = null;
        com.fensanix.mobile.ui.chat.transfer.TransferOutputState viewModelStateValue = null;
        int viewModelAgentsNotFoundVisibleInt = 0;
        java.util.List<com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItem> viewModelAgentsAgents = null;
        boolean viewModelAgentsNotFoundVisibleViewModelAgentsSearch2 = false;
        boolean viewModelAgentsEmptyVisibleViewModelAgentsSearch1 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers slot 0 again on every pass, even with a null state, so the binding
                // observes the current model's LiveData and stops observing any earlier one.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.value
                    viewModelStateValue = viewModelState.getValue();
                }


                // With no model, no state or no value, agents stays null and agentsSearch stays 0,
                // so both visibility tests below are false and both views are hidden.
                if (viewModelStateValue != null) {
                    // read viewModel.state.value.agents
                    viewModelAgentsAgents = viewModelStateValue.getAgents();
                    // read viewModel.state.value.agentsSearch
                    viewModelAgentsSearch = viewModelStateValue.getAgentsSearch();
                }


                // read viewModel.state.value.agentsSearch == 2
                viewModelAgentsNotFoundVisibleViewModelAgentsSearch2 = viewModelAgentsSearch == 2;
                // read viewModel.state.value.agentsSearch == 1
                viewModelAgentsEmptyVisibleViewModelAgentsSearch1 = viewModelAgentsSearch == 1;
            // These bits record which side of each condition was taken; they are set only on the
            // local copy and are not read again in this method.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAgentsNotFoundVisibleViewModelAgentsSearch2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAgentsEmptyVisibleViewModelAgentsSearch1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            viewModelAgentsNotFoundVisibleInt = ((viewModelAgentsNotFoundVisibleViewModelAgentsSearch2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            viewModelAgentsEmptyVisibleInt = ((viewModelAgentsEmptyVisibleViewModelAgentsSearch1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyView.setVisibility(viewModelAgentsEmptyVisibleInt);
            this.notFoundView.setVisibility(viewModelAgentsNotFoundVisibleInt);
            // The list is passed even when it is null, and setItems decides how to handle that.
            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recycler, viewModelAgentsAgents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
