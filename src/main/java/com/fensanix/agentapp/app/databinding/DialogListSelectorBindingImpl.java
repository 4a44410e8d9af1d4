/*
 * Binds a list selector dialog from ListSelectorViewModel: its title LiveData fills the title
 * TextView, and its options LiveData fills the RecyclerView. Each LiveData is observed in its own
 * field slot (options 0, title 1), and each has its own dirty bit. executeBindings can therefore
 * read again and redraw only the part that changed. Setting the view model, or an invalidate-all
 * pass, redraws both parts.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt;
import com.fensanix.mobile.ui.dialogs.select.ListSelectorItem;
import com.fensanix.mobile.ui.dialogs.select.ListSelectorViewModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class DialogListSelectorBindingImpl extends DialogListSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DialogListSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: slot 0 is the root LinearLayout, slot 1 the title, slot 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogListSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: options in slot 0, title in slot 1.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root LinearLayout has a slot but no public handle; its tag is cleared like the
        // others.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets only 0x8, which is in both masks, so the first pass binds the title and the list.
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
        // 3: viewModel
        if (3 == variableId) {
            setViewModel((ListSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ListSelectorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes the title and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler: 0 for options, 1 for title; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptions((LiveData<List<ListSelectorItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptions(LiveData<List<ListSelectorItem>> ViewModelOptions, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        // Only a change of the whole value (fieldId 0) marks the title bit; other ids return
        // false.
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so bits set during this pass start another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ListSelectorViewModel viewModel = mViewModel;
        // viewModel.options
        LiveData<List<ListSelectorItem>> viewModelOptions = null;
        // viewModel.title
        LiveData<String> viewModelTitle = null;
        // viewModel.options.getValue()
        List<ListSelectorItem> viewModelOptionsGetValue = null;
        // viewModel.title.getValue()
        String viewModelTitleGetValue = null;

        // 0xf is the union of both masks; with no bits set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is options, view model and invalidate-all.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.options
                        viewModelOptions = viewModel.getOptions();
                    }
                    // A null LiveData is registered too, which drops observation of a previous
                    // view model's options.
                    updateLiveDataRegistration(0, viewModelOptions);

                    if (viewModelOptions != null) {
                        // read viewModel.options.getValue()
                        viewModelOptionsGetValue = viewModelOptions.getValue();
                    }
            }
            // 0xe is title, view model and invalidate-all. Example: a title change sets 0x2; 0x2 &
            // 0xd is 0 and 0x2 & 0xe is nonzero, so only the title is read again.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelOptionsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives null when there is no view model or the title LiveData holds no value.
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.options
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
