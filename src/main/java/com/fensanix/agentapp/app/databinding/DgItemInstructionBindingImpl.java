/*
 * Concrete binding for the instruction item. It keeps pending work as bits in mDirtyFlags: 0x1 the
 * name LiveData emitted, 0x2 the view holder was set, 0x4 the view model was set, 0x8 full
 * invalidation. executeBindings applies these bits when the framework runs the requested rebind.
 * Setting a view model registers its name LiveData as local field 0, so later values return
 * through onFieldChange. Clicks on the root go through an OnClickListener to
 * _internalCallbackOnClick, which calls click() on the current view holder.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.generated.callback.OnClickListener;

public class DgItemInstructionBindingImpl extends DgItemInstructionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookup table; mapBindings finds both views on its own.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    /**
     * Starts with every bit set, so the binding has pending work even before invalidateAll narrows
     * it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DgItemInstructionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root ConstraintLayout, index 1 the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DgItemInstructionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, for the view model's name LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.name.setTag(null);
        // Lets bind and DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // listeners
        this.mCallback30 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a first full pass, because executeBindings tests 0x8 for
                // the listener and 0xd for the text.
                mDirtyFlags = 0x8L;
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
        // 2 and 3 are the property ids this layout uses for view and viewModel; any other id
        // returns false so the caller knows the layout has no such variable.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // 0x2 lies outside every mask that executeBindings tests, so a new view holder alone
            // changes nothing on screen; the click callback reads mView when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        // Returning true tells the framework the binding is dirty and a rebind is scheduled.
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
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder view = mView;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName1 = null;
        com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewModel viewModel = mViewModel;

        // 0xd is 0x8 | 0x4 | 0x1. With only setView called, flags are 0x2, 0x2 & 0xd is 0, and the
        // name is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName1 = viewModel.getName();
                }
                // Called even with null, which drops the observer from a previous view model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelName1);

                if (viewModelName1 != null) {
                    // read viewModel.name.getValue()
                    viewModelName = viewModelName1.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback object never changes, so it is attached only on a full invalidation.
            this.boundView0.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no view model or no LiveData, viewModelName stays null and the text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback30;

    // Listener Impl
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        com.fensanix.mobile.ui.page.inbox.instructions.items.InstructionItemViewHolder view = mView;
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;

        viewJavaLangObjectNull = (view) != (null);
        // A click that arrives before any view holder is set is dropped.
        if (viewJavaLangObjectNull) {
            view.click();
        }
    }
}
