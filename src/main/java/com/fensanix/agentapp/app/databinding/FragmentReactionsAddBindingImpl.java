package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

/**
 * Binds ChooseReactionViewModel.pages one way to the pager. Dirty bits: 0x1 the pages LiveData
 * changed, 0x2 the fragment was replaced, 0x4 the view model was replaced, 0x8 a full rebind.
 */
public class FragmentReactionsAddBindingImpl extends FragmentReactionsAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.tabs, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // Field variables.
    private long mDirtyFlags = -1L;

    public FragmentReactionsAddBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReactionsAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.fensanix.mobile.support.view.FirebaseTabLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment View) {
        this.mView = View;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel ViewModel) {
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
                return onChangeViewModelPages((androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPages(androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo>> ViewModelPages, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel viewModel = mViewModel;
        java.util.List<com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo> viewModelPagesGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.reactions.choose.page.PageInfo>> viewModelPages = null;

        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.pages
                    viewModelPages = viewModel.getPages();
                }
                updateLiveDataRegistration(0, viewModelPages);


                if (viewModelPages != null) {
                    // read viewModel.pages.getValue()
                    viewModelPagesGetValue = viewModelPages.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setPages(this.pager, viewModelPagesGetValue);
        }
    }
}
