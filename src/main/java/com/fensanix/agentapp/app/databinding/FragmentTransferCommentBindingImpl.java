/*
 * Two-way binds a comment text field and an assign checkbox to the comment and assignToClient
 * LiveData of a transfer view model, inside a ConstraintLayout root. Setting the view model, or a
 * change to either LiveData, ORs bits into mDirtyFlags and requests a rebind. executeBindings then
 * takes the flags and zeroes them under the lock, re-reads only the dirty LiveData, re-registers
 * observers and pushes the values into the views. User edits travel the other way through the two
 * InverseBindingListener fields, which write the view's current value back into the matching
 * MutableLiveData. Those listeners are attached only in the pass that carries the initial-binding
 * bit 0x10.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class FragmentTransferCommentBindingImpl extends FragmentTransferCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding expression. The numbers are their slots in the array
        // that mapBindings fills and the private constructor reads back: 3 is the assign layout, 4
        // the divider and 5 the assign group.
        sViewsWithIds.put(R.id.assignLayout, 3);
        sViewsWithIds.put(R.id.assignDivider, 4);
        sViewsWithIds.put(R.id.assign, 5);
    }
    /**
     * Root layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener assignCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.assignToClient.getValue()
            boolean assignCheckBoxandroidChecked = assignCheckBox.isChecked();
            // viewModel
            com.fensanix.mobile.ui.chat.transfer.TransferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.assignToClient
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAssignToClient = null;
            // viewModel.assignToClient != null
            boolean viewModelAssignToClientJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAssignToClient = viewModel.getAssignToClient();

                viewModelAssignToClientJavaLangObjectNull = (viewModelAssignToClient) != (null);
                if (viewModelAssignToClientJavaLangObjectNull) {

                    viewModelAssignToClient.setValue(((boolean) (assignCheckBoxandroidChecked)));
                }
            }
        }
    };
    /**
     * Same pattern for the comment field: getTextString reads the EditText content as a String and
     * stores it in comment. A null view model or LiveData drops the edit.
     */
    private InverseBindingListener commentEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.getValue()
            java.lang.String commentEditandroidTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEdit);
            // viewModel
            com.fensanix.mobile.ui.chat.transfer.TransferViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.comment
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelComment = viewModel.getComment();

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {

                    viewModelComment.setValue(((java.lang.String) (commentEditandroidTextGetValue)));
                }
            }
        }
    };

    public FragmentTransferCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 6 views. Slots 0 to 2 come
        // from tagged views in the layout, and 3 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTransferCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields: slot 0 is comment and slot 1 is
        // assignToClient, matching onFieldChange and the updateLiveDataRegistration calls. The
        // casts must follow the superclass constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.assignCheckBox.setTag(null);
        this.commentEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so listeners and values get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-binding bit. 0x10 belongs to
                // every mask in executeBindings (0x1b, 0x1a and 0x19), so one pass reads both
                // values and also attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings. Because the field starts as all ones,
            // this is already true before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: view, 3: viewModel
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.chat.transfer.comment.TransferCommentFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.chat.transfer.TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.chat.transfer.comment.TransferCommentFragment View) {
        // The fragment is only stored. No dirty bit is set and no rebind is requested, because
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.chat.transfer.TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both the 0x19 and 0x1a masks, so a new view model makes the next
            // pass re-read and re-register both LiveData. This replaces the observers held on the
            // old view model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property listeners on this binding under the viewModel id 3.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for comment and 1 for
        // assignToClient. Any other slot marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelComment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAssignToClient((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComment, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other fieldId returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssignToClient(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAssignToClient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel.comment.getValue()
        java.lang.String viewModelCommentGetValue = null;
        // field viewModel
        com.fensanix.mobile.ui.chat.transfer.TransferViewModel viewModel = mViewModel;
        // field viewModel.assignToClient.getValue()
        java.lang.Boolean viewModelAssignToClientGetValue = null;
        // viewModel.assignToClient.getValue() unboxed, false when null
        boolean viewModelAssignToClientGetValueSafeUnbox = false;
        // field viewModel.comment
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComment = null;
        // field viewModel.assignToClient
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAssignToClient = null;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined, so no LiveData is read unless something
        // relevant is dirty.
        if ((dirtyFlags & 0x1bL) != 0) {

                // Comment is re-read when it changed (0x1), when the view model changed (0x8) or
                // on the first pass (0x10).
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comment
                            viewModelComment = viewModel.getComment();
                        }
                        // This is called even when viewModelComment is null, so slot 0 always
                        // follows the current view model.
                        updateLiveDataRegistration(0, viewModelComment);

                        if (viewModelComment != null) {
                            // read viewModel.comment.getValue()
                            viewModelCommentGetValue = viewModelComment.getValue();
                        }
                }
                // 0x1a is 0x2, 0x8 and 0x10. For example, dirtyFlags 0x1 (comment only) gives 0x1
                // & 0x1a = 0, so assignToClient is neither read nor re-registered.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.assignToClient
                            viewModelAssignToClient = viewModel.getAssignToClient();
                        }
                        updateLiveDataRegistration(1, viewModelAssignToClient);

                        if (viewModelAssignToClient != null) {
                            // read viewModel.assignToClient.getValue()
                            viewModelAssignToClientGetValue = viewModelAssignToClient.getValue();
                        }

                        // A null Boolean becomes false here, so a missing view model or an unset
                        // value shows an unchecked box.
                        viewModelAssignToClientGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelAssignToClientGetValue);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same 0x1a mask as the read above. With only 0x1 dirty, the checkbox is left
            // untouched.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.assignCheckBox, viewModelAssignToClientGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when bit 0x10 is set, that is after invalidateAll. This is where both
            // inverse listeners get attached; the null arguments add no other callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.assignCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, assignCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter's setText compares against the field's current text and skips an equal
            // value. That avoids resetting the cursor when the value came from commentEdit itself.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEdit, viewModelCommentGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.comment
        0x2L: viewModel.assignToClient
        0x8L: viewModel
        0x10L: initial binding
    flag mapping end*/
}
