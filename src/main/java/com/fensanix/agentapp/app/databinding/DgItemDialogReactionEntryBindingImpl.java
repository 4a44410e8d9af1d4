/*
 * Binds a reaction entry item, a FrameLayout holding an EmojiTextView, to an EntryItemViewHolder
 * and an EntryItemViewModel. The setters and the LiveData change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads the
 * view model's emoji LiveData again, re-registers its observer in slot 0 and writes its current
 * value to the icon. A click on the icon goes through mCallback39 to _internalCallbackOnClick,
 * which calls click() on whatever holder is set at that moment.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DgItemDialogReactionEntryBindingImpl extends DgItemDialogReactionEntryBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public DgItemDialogReactionEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 makes mapBindings collect two views: the root FrameLayout at index 0 and the
        // emoji view at index 1. sIncludes and sViewsWithIds are null because the layout has no
        // included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DgItemDialogReactionEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, slot 0, which executeBindings
        // fills with viewModel.emoji.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            );
        // Clears the view tags that mapBindings used to find these views; setRootTag then ties the
        // root view to this binding.
        this.content.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because bit 0x8 alone satisfies every mask in
                // executeBindings (0xd and 0x8), so it forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some bits are still waiting for executeBindings, which clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 match the notifyPropertyChanged ids used by setView and setViewModel. Any
        // other id returns false, meaning the variable is not part of this layout. A value of the
        // wrong type throws ClassCastException.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x2 is not part of any executeBindings mask, so a new holder causes no view
            // update. The holder is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside mask 0xd, so a new view model makes the emoji LiveData be
            // fetched and observed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 was registered in executeBindings with viewModel.emoji, so the object
                // here is that LiveData.
                return onChangeViewModelEmoji((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmoji(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelEmoji, int fieldId) {
        // Field id 0 means the whole value changed. Returning true tells the base class to
        // schedule a rebind.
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
        // The bits are copied and cleared under the lock. A change that arrives during binding
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder view = mView;
        com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelEmojiGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelEmoji = null;

        // 0xd = 0x1 | 0x4 | 0x8, covering an emoji value change, a new view model or a full
        // invalidation. For example, a call to setView alone (0x2) skips this block and the text
        // write.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.emoji
                    viewModelEmoji = viewModel.getEmoji();
                }
                // Called even with null, so the observer on a previous view model's LiveData is
                // dropped when the view model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelEmoji);


                if (viewModelEmoji != null) {
                    // read viewModel.emoji.getValue()
                    viewModelEmojiGetValue = viewModelEmoji.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on bit 0x8, so the listener is attached on the first pass and after
            // invalidateAll, not on every update.
            this.icon.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The value is null when the view model, its LiveData or the LiveData's value is
            // absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.icon, viewModelEmojiGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        com.fensanix.mobile.ui.dialogs.items.reactions.items.entry.EntryItemViewHolder view = mView;



        // mView is read once into a local variable. When no holder is set the click is ignored.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            view.click();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emoji
        flag 1 (0x2L): view
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
