/*
 * Implements the contact center binding for a layout with no variables or observable fields. The
 * static table assigns each view with an id a slot in the array that mapBindings fills, and the
 * constructor passes those slots to the superclass in its own parameter order. The dirty flag
 * bookkeeping only clears itself, because executeBindings has no expressions to evaluate.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabItem;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.view.FirebaseTabLayout;

public class FragmentContactCenterBindingImpl extends FragmentContactCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so ids start at 1; mapBindings is given six slots, one for the
        // root plus these five.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.inbox, 2);
        sViewsWithIds.put(R.id.mybox, 3);
        sViewsWithIds.put(R.id.archive, 4);
        sViewsWithIds.put(R.id.contactCenterHost, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentContactCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentContactCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match the table above: slot 4 is archive, 5 the host, 2 inbox, 3
        // mybox and 1 tabs; 0 local fields means no observable data is watched.
        super(bindingComponent, root, 0
            , (TabItem) bindings[4]
            , (FragmentContainerView) bindings[5]
            , (TabItem) bindings[2]
            , (TabItem) bindings[3]
            , (FirebaseTabLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks the binding dirty; requestRebind schedules
                // executeBindings, which resets it to 0.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
