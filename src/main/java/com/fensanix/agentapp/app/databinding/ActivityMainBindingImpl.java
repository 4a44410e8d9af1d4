/*
 * Supplies the activity_main binding by mapping the layout's view ids to array slots, handing the
 * found views to the base constructor, and tracking a dirty flag. The layout declares no variables
 * and no observed fields. Because of that, binding only clears the flag: invalidateAll sets one
 * bit and schedules a rebind, and executeBindings resets it. A static table built once per class
 * load is shared by every instance.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.telephony.shared.view.SimpleProgressCallView;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is reserved for the root,
        // so the ids take slots 1 through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.networkState, 2);
        sViewsWithIds.put(R.id.alertTitle, 3);
        sViewsWithIds.put(R.id.viewCallProgress, 4);
        sViewsWithIds.put(R.id.frameRefreshHolder, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.globalNavHost, 7);
        sViewsWithIds.put(R.id.menuFragment, 8);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: eight mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches onFieldChange always returning false. Each cast reads the slot
        // from the table, for example bindings[3] is alertTitle and bindings[0] is the root
        // drawer.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (FrameLayout) bindings[6]
            , (DrawerLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[5]
            , (FragmentContainerView) bindings[7]
            , (FragmentContainerView) bindings[8]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            , (SimpleProgressCallView) bindings[4]
            );
        // Clears the tag that marks the root view in the layout, so the tag is not left on the
        // drawer.
        this.drawer.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses; any nonzero value makes
                // hasPendingBindings report true.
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
        // No observables are registered, so no field change needs a rebind.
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
            // There are no expressions to evaluate, so binding only clears the pending flag under
            // the same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
