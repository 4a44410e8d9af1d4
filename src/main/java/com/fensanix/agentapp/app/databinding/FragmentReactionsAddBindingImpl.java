/*
 * Concrete binding for the reaction-choosing layout. It maps the root and three views into a
 * four-slot array, passes the pager, search text and tab layout to the base, and stores a fragment
 * and a view model as its two variables. Each setter stores its value, sets its own dirty bit,
 * notifies property listeners and schedules a rebind. setVariable routes numeric variable ids to
 * those setters. executeBindings takes and clears the flags but writes nothing to the views, so
 * setting a variable changes no view here.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the choose-reaction screen to its fragment and view model; the pager, tabs and search are set up by the fragment.
 */
public class FragmentReactionsAddBindingImpl extends FragmentReactionsAddBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slots must line up with the constructor's casts: pager at 1, search at 2 and tabs
        // at 3.
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.pager, 1);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.search, 2);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.tabs, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public FragmentReactionsAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReactionsAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.fensanix.mobile.support.view.FirebaseTabLayout) bindings[3]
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
                // 0x1 belongs to the fragment and 0x2 to the view model; 0x4 is a separate bit
                // above both, set only here.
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
        // 2 and 3 are the ids the setters pass to notifyPropertyChanged. Any other id, such as 5,
        // leaves both variables untouched and returns false.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment View) {
        this.mView = View;
        synchronized(this) {
            // OR keeps bits that are already pending: with 0x2 set, this gives 0x3, and
            // hasPendingBindings stays true until executeBindings resets the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment view = mView;
        com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel viewModel = mViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
