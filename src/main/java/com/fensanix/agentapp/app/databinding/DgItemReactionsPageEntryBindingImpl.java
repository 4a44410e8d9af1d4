/*
 * Connects an EntryItemViewModel and an EntryItemViewHolder to the single emoji view of a reaction
 * page entry. The emoji LiveData sets its text, the enabled LiveData sets its enabled state, and a
 * click calls select on the current view holder. Setters and LiveData callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears them, re-reads only the
 * affected LiveData and updates the view. The bits are 0x1 emoji, 0x2 enabled, 0x4 view, 0x8
 * viewModel and 0x10 full refresh.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The constructor passes this binding as the Listener of mCallback40, with source id 1, so emoji
 * clicks arrive in _internalCallbackOnClick.
 */
public class DgItemReactionsPageEntryBindingImpl extends DgItemReactionsPageEntryBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback40;

    public DgItemReactionsPageEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for only one view here: the emoji, which is the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DgItemReactionsPageEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots (emoji and enabled), which is separate
        // from the single bound view.
        super(bindingComponent, root, 2
            , (androidx.emoji.widget.EmojiTextView) bindings[0]
            );
        this.emoji.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after mCallback40 is assigned. The first executeBindings sees bit
        // 0x10 and attaches an already-built listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is sufficient, because every read and write mask below includes it.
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
        // Variable id 2 is view and 3 is viewModel. Any other id is rejected with false.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // No branch in executeBindings tests 0x4, so a new view holder changes nothing on
            // screen. It is read from mView only when the emoji is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in both the emoji and enabled masks, so a new view model refreshes the
            // text and the enabled state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the emoji LiveData and slot 1 is the enabled LiveData, matching the two
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmoji((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmoji(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelEmoji, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks the emoji bit. Other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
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
            // Snapshot-and-clear under the lock lets changes that arrive during the update set new
            // bits and get another pass.
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewHolder view = mView;
        com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewModel viewModel = mViewModel;

        boolean viewModelEnabled = false;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelEmoji = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled1 = null;
        java.lang.CharSequence viewModelEmojiGetValue = null;
        java.lang.Boolean viewModelEnabledGetValueJavaLangBooleanFalse = null;

        // 0x1b covers the refresh, view model, enabled and emoji bits but not 0x4. A setView call
        // alone therefore skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 combines the refresh, view model and emoji bits. Registering a null LiveData,
            // when there is no view model, drops the earlier observer.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emoji
                        viewModelEmoji = viewModel.getEmoji();
                    }
                    updateLiveDataRegistration(0, viewModelEmoji);


                    if (viewModelEmoji != null) {
                        // read viewModel.emoji.getValue()
                        viewModelEmojiGetValue = viewModelEmoji.getValue();
                    }
            }
            // 0x1a combines the refresh, view model and enabled bits. With no view model or an
            // empty enabled value, safeUnbox turns null into false, and the emoji is disabled.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled1 = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelEnabled1);


                    if (viewModelEnabled1 != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValueJavaLangBooleanFalse = viewModelEnabled1.getValue();
                    }


                    // read safeUnbox(viewModel.enabled.getValue())
                    viewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValueJavaLangBooleanFalse);
            }
        }
        // Only a full refresh attaches the listener. mCallback40 is final, so that single
        // attachment stays valid, and later passes leave it alone.
        if ((dirtyFlags & 0x10L) != 0) {

            this.emoji.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emoji, viewModelEmojiGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emoji.setEnabled(viewModelEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.fensanix.mobile.ui.dialogs.reactions.choose.page.entry.EntryItemViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // mView is read when the click happens rather than at bind time. A click before setView,
        // or after the view is cleared to null, does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.select();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emoji
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): view
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
