/*
 * Concrete binding for fragment_delete_account. The public constructor has mapBindings walk the
 * inflated tree into a 14-slot array, and the private constructor casts each slot to the type the
 * base class expects. setVariable routes variable ids 2 and 3 to setView and setViewModel, which
 * only store their argument. mDirtyFlags is read and written under the instance lock and tracks
 * pending work. executeBindings clears it without writing to any view.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

/**
 * The slot numbers in sViewsWithIds are indexes into the bindings array. Slot 0 is the root,
 * which has no id entry.
 */
public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include slots to fill.
        sIncludes = null;
        // Keys are view ids and values are slot indexes. For example, R.id.reason maps to 7, so
        // bindings[7] is cast to MaterialAutoCompleteTextView and becomes the reason field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code, 1);
        sViewsWithIds.put(R.id.codeHint, 2);
        sViewsWithIds.put(R.id.deleteAccount, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.form, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.reason, 7);
        sViewsWithIds.put(R.id.reasonHint, 8);
        sViewsWithIds.put(R.id.sendCode, 9);
        sViewsWithIds.put(R.id.success, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.warningCard, 12);
        sViewsWithIds.put(R.id.warningText, 13);
    }
    /**
     * Holds slot 0, the layout root. It has no id entry and is used only to clear its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one root slot plus the 13 id entries. A view whose id is absent from the inflated
        // layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's tag before setRootTag records this binding on the root, so the binding
        // can later be found from the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super returns and before this body. So this call replaces
        // the all-ones initial mDirtyFlags with 0x4 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set. Nothing in this class tests individual bits, so any nonzero
                // value makes hasPendingBindings report true.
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
        // Any id other than 2 or 3 is left alone and reported as not set. A wrong variable type
        // for 2 or 3 throws ClassCastException at the cast.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment View) {
        // Stores the fragment without touching mDirtyFlags, so setting it does not by itself
        // schedule a binding pass.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, since this pass sets no view.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it before the binding is
     * returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
