/*
 * Keeps one RecyclerView in step with the options list of an AvatarMenuViewModel. Setting the view
 * model, or a change in the observed options LiveData, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes those bits and reads viewModel.options again. It registers
 * that LiveData as observed field 0 and passes its current value to
 * RecyclerViewAdaptersKt.setItems.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt;
import com.fensanix.mobile.ui.dialogs.items.DialogItem;
import com.fensanix.mobile.ui.dialogs.menu.avatar.AvatarMenuViewModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class DialogAvatarMenuBindingImpl extends DialogAvatarMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogAvatarMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, so mapBindings fills a one-slot array whose slot 0 is the
        // root RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogAvatarMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; viewModel.options is the only one and uses slot
        // 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit. That bit is inside the
        // 0x7 mask, so the first pass binds the list even if no view model is ever set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is handled; any other id returns false and nothing is marked dirty.
        boolean variableSet = true;
        // 3: viewModel
        if (3 == variableId) {
            setViewModel((AvatarMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AvatarMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // Example: with flags at 0 this sets 0x2, and 0x2 & 0x7 is nonzero, so the next pass reads
        // options from the new view model and registers it again.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptions((LiveData<List<DialogItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptions(LiveData<List<DialogItem>> ViewModelOptions, int fieldId) {
        // 0: whole object changed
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
            // The flags are copied and cleared under the same lock the setters use. A change that
            // arrives during this pass sets fresh bits and starts another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        AvatarMenuViewModel viewModel = mViewModel;
        // viewModel.options
        LiveData<List<DialogItem>> viewModelOptions = null;
        // viewModel.options.getValue()
        List<DialogItem> viewModelOptionsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.options
                    viewModelOptions = viewModel.getOptions();
                }
                // Runs even when viewModelOptions is null, so clearing the view model also drops
                // observation of the old LiveData.
                updateLiveDataRegistration(0, viewModelOptions);

                if (viewModelOptions != null) {
                    // read viewModel.options.getValue()
                    viewModelOptionsGetValue = viewModelOptions.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, or a LiveData holding no value, setItems receives null.
            RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelOptionsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.options
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
