/*
 * Connects the channels screen layout to a ChannelsViewModel and switches between the channel list
 * and the empty-state views using the view model's isEmptyChannels LiveData. Setting the view
 * model or invalidating sets bits in mDirtyFlags and requests a rebind. Changes to the observed
 * LiveData arrive through onFieldChange and set another bit. executeBindings takes and clears
 * those bits under the instance lock, re-reads the LiveData, re-registers it in observer slot 0,
 * and sets four visibilities so the list and the three empty views are always opposite. The
 * fragment passed to setView is only stored.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class FragmentChannelsBindingImpl extends FragmentChannelsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expression to their fixed slots 5 to 8 of the bindings
     * array. Slot 0 is the root and slots 1 to 4 are the four views whose visibility is bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.startGuideline, 7);
        sViewsWithIds.put(R.id.endGuideline, 8);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit set of pending work: 0x1 means the isEmptyChannels value changed, 0x4 means a new view
     * model, and 0x8 means full invalidation. Starting at -1 keeps every bit set until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentChannelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot per indexed view from 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentChannelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, matching the single
        // LiveData slot 0 used in executeBindings.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Clears each bound view's tag once the view is held in its field.
        this.channels.setTag(null);
        this.emptyDescription.setTag(null);
        this.emptyImage.setTag(null);
        this.emptyTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set all four visibilities even before any view model
        // is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x8 alone is enough because the mask 0xd in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 are the variable ids for view and viewModel. Any other id returns false so
        // the caller knows the variable was not accepted.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.profile.channels.ChannelsFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.profile.channels.ChannelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.profile.channels.ChannelsFragment View) {
        // Only stores the fragment. No dirty bit is set and no rebind follows, and executeBindings
        // never reads it.
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.channels.ChannelsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 3, the view model, before scheduling the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the isEmptyChannels LiveData registered in executeBindings. Changes in
                // any other slot are ignored.
                return onChangeViewModelIsEmptyChannels((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyChannels(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmptyChannels, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to the LiveData's value. It sets bit 0x1 and returns
            // true so a rebind is scheduled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyChannels = null;
        int viewModelIsEmptyChannelsViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsEmptyChannelsGetValue = false;
        int ViewGONEViewVISIBLE = 0;
        com.fensanix.mobile.ui.profile.channels.ChannelsViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8, so any of the three causes recomputes everything.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isEmptyChannels
                    viewModelIsEmptyChannels = viewModel.isEmptyChannels();
                }
                // Puts the current LiveData, or null when there is no view model, into observer
                // slot 0, replacing whatever that slot held before.
                updateLiveDataRegistration(0, viewModelIsEmptyChannels);


                if (viewModelIsEmptyChannels != null) {
                    // read viewModel.isEmptyChannels.getValue()
                    viewModelIsEmptyChannelsGetValue = viewModelIsEmptyChannels.getValue();
                }


                // read ViewModel.isEmptyChannels.getValue()
                viewModelIsEmptyChannelsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyChannelsGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                // safeUnbox has turned a missing view model, LiveData or value into false. For
                // example, a null viewModel gives false, so the list becomes VISIBLE and the three
                // empty views GONE.
                if(viewModelIsEmptyChannelsGetValue) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


                // read viewModel.isEmptyChannels.getValue() ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelIsEmptyChannelsViewVISIBLEViewGONE = ((viewModelIsEmptyChannelsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isEmptyChannels.getValue() ? android.view.View.GONE : android.view.View.VISIBLE
                ViewGONEViewVISIBLE = ((viewModelIsEmptyChannelsGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Both visibilities derive from one boolean, so the list and the empty views are never
        // shown together.
        if ((dirtyFlags & 0xdL) != 0) {

            this.channels.setVisibility(ViewGONEViewVISIBLE);
            this.emptyDescription.setVisibility(viewModelIsEmptyChannelsViewVISIBLEViewGONE);
            this.emptyImage.setVisibility(viewModelIsEmptyChannelsViewVISIBLEViewGONE);
            this.emptyTitle.setVisibility(viewModelIsEmptyChannelsViewVISIBLEViewGONE);
        }
    }
}
