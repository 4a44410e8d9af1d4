/*
 * Binds an emoji entry item to an EntryItemViewHolder and an EntryItemViewModel. The view model's
 * title and code LiveData feed the title TextView and the emoji view, and a click on content calls
 * choose() on the holder. Setters and LiveData callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits and uses masks to refresh only what
 * changed: title is observed in slot 0 and code in slot 1. Bit 0x10 is set only by invalidateAll,
 * so the click listener is attached on the first pass and after full invalidations.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DgItemEmojiEntryBindingImpl extends DgItemEmojiEntryBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public DgItemEmojiEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 makes mapBindings collect content, emoji and title at indices 0 to 2; there
        // are no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DgItemEmojiEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for viewModel.title and 1 for viewModel.code.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags that mapBindings used to find these views before the root view is
        // tied to this binding.
        this.content.setTag(null);
        this.emoji.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; bit 0x10 lies inside every mask in executeBindings,
                // so it forces a full rebind.
                mDirtyFlags = 0x10L;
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
        // Ids 2 and 3 match the ids given to notifyPropertyChanged in setView and setViewModel.
        // Any other id returns false. A value of the wrong type throws ClassCastException.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x4 lies in none of the executeBindings masks; the holder is only read at click
            // time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new view model makes title and code be
            // fetched and observed again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            // Slot 1 was registered with viewModel.code, slot 0 with viewModel.title; unknown
            // slots return false.
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        // Only a whole-value change (field id 0) sets the title bit 0x1 and returns true to
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelCode, int fieldId) {
        // Same rule for code, which sets bit 0x2.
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
        // Bits are taken and cleared under the lock, so changes made during binding trigger
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewHolder view = mView;
        com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelTitleGetValue2 = null;
        java.lang.CharSequence viewModelCodeGetValue1 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelCode = null;

        // 0x1b = 0x1 | 0x2 | 0x8 | 0x10. Example: a code change sets 0x2; 0x1b & 0x2 is non-zero,
        // 0x19 & 0x2 is zero and 0x1a & 0x2 is non-zero, so only code is read and only the emoji
        // text is rewritten.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 = title change, new view model or full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Called even with null, so the observer on an old view model's title is
                    // removed.
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue2 = viewModelTitle.getValue();
                    }
            }
            // 0x1a = code change, new view model or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    // Also called with null to remove the observer on an old view model's code.
                    updateLiveDataRegistration(1, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue1 = viewModelCode.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on bit 0x10, which only invalidateAll sets.
            this.content.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Uses the same mask as the code read block, so the value passed is always the one
            // just read, possibly null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emoji, viewModelCodeGetValue1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask as the title read, so title is never written with an unread null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        com.fensanix.mobile.ui.dialogs.emoji.items.entry.EntryItemViewHolder view = mView;



        // mView is read once into a local variable; when no holder is set the click is ignored.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            view.choose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): view
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
