/*
 * Implements the transfer-agent row's binding by tracking changed inputs as bits in mDirtyFlags.
 * On executeBindings it reads the view model's avatar and description LiveData and pushes their
 * values into the avatar image and description text. setView and setViewModel store a variable,
 * set its bit and request a rebind, while LiveData changes arrive through onFieldChange and set
 * bit 0x1 or 0x2. The constructor creates a click callback whose clicks reach
 * _internalCallbackOnClick, which calls the holder's onClick when one is set.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

public class DgItemTransferAgentBindingImpl extends DgItemTransferAgentBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only name is located by id. The other views are located through binding tags, which the
        // constructor then clears with setTag(null); key 3 puts name in bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DgItemTransferAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 is the root ConstraintLayout, 1 avatar, 2 description and 3
        // name, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DgItemTransferAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields; slots 0 and 1 are used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.avatar.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback27 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which sets the root's click listener and reads any view
        // model already present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, the null entry in the flag map. The masks 0x1b, 0x19 and
                // 0x1a in executeBindings all include 0x10, so this one bit re-reads both LiveData
                // values and reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set; executeBindings clears all bits at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 selects view and 3 selects viewModel, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, meaning the variable does not belong
        // to this layout.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x4 marks view. No mask in executeBindings tests it, because view is read only
            // when a click arrives, but it keeps hasPendingBindings true until the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside both 0x19 and 0x1a, so a new view model re-reads avatar and
            // description and moves the observers to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for avatar and 1 for
        // description. Other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatar((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvatar, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; only then is bit 0x1 set so the next
        // pass reloads the avatar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelDescription, int fieldId) {
        // Same rule for description: a value change sets bit 0x2, which both 0x1a and 0x1b test.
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
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewHolder view = mView;
        com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatarGetValue = null;
        com.fensanix.mobile.support.resources.TextResource viewModelDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvatar = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelDescription = null;

        // 0x1b is 0x19 combined with 0x1a. When only the view bit 0x4 is set, both LiveData reads
        // are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.getAvatar();
                    }
                    // Runs even when viewModel is null, passing null, so the observer on the
                    // previous avatar LiveData in slot 0 is removed.
                    updateLiveDataRegistration(0, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.getValue()
                        viewModelAvatarGetValue = viewModelAvatar.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Same for description in slot 1: a null LiveData removes the old observer,
                    // and a new one is observed from here on.
                    updateLiveDataRegistration(1, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.getValue()
                        viewModelDescriptionGetValue = viewModelDescription.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value is null when there is no view model, no avatar LiveData or no value yet.
            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.loadAvatar(this.avatar, viewModelAvatarGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives the current TextResource, which may be null for the same reasons as the
            // avatar.
            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResourceGone(this.description, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Set only on a full invalidate (bit 0x10). The listener then stays on the root across
            // later passes that rebind data only.
            this.mboundView0.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewHolder view = mView;
        // view != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before setView has supplied a holder does nothing.
        viewModelJavaLangObjectNull = (view) != (null);
        if (viewModelJavaLangObjectNull) {


            view.onClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.avatar
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): view
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
