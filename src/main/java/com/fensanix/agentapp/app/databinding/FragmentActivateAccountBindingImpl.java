/*
 * Concrete binding for the activate-account layout that resolves its views from a static table of
 * ID-to-slot entries and keeps a dirty-flag word. Construction maps the view tree into a 13-slot
 * array and passes slots 1 to 12 to the parent constructor. It then clears the tag on the root
 * LinearLayout, tags the root through setRootTag and calls invalidateAll, which marks bindings as
 * pending and requests a rebind. executeBindings only resets the flags, and the two variable
 * setters only store their arguments, so assigning a variable changes no view. Access to
 * mDirtyFlags is synchronized on the instance.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class FragmentActivateAccountBindingImpl extends FragmentActivateAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID maps to its slot in the bindings array, with slot 0 left for the root; for
        // example, R.id.code lands in bindings[8] and is passed on as the code field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.form, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.successed, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.codeHint, 7);
        sViewsWithIds.put(R.id.code, 8);
        sViewsWithIds.put(R.id.activate, 9);
        sViewsWithIds.put(R.id.resend, 10);
        sViewsWithIds.put(R.id.information, 11);
        sViewsWithIds.put(R.id.controls, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentActivateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus the twelve IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentActivateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flags to zero.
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
        // 2 is the ID of the "view" variable, 3 of "viewModel"
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.profile.activate.ActivateAccountFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.profile.activate.ActivateAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.profile.activate.ActivateAccountFragment View) {
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.activate.ActivateAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, which matches the zero local field
        // count passed to the parent.
        return false;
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
