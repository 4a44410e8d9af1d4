package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the delete-account screen to its fragment and DeleteAccountViewModel. The fragment renders the state and sets the listeners itself.
 */
public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.toolbar, 1);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.form, 2);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.warningCard, 3);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.warningText, 4);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.description, 5);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.reasonHint, 6);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.reason, 7);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.codeHint, 8);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.code, 9);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.sendCode, 10);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.deleteAccount, 11);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.success, 12);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.progress, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public FragmentDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[4]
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

    public void setView(@Nullable com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel ViewModel) {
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
        com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment view = mView;
        com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel viewModel = mViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
