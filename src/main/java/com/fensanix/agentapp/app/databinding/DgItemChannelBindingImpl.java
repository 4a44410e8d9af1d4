/*
 * Maps a channel row's three views to slots and keeps their content in step with a view model's
 * three LiveData values. The view-model LiveData observers sit in local field slots 0 to 2, and
 * those slots double as dirty bits 0x1, 0x2 and 0x4. setView sets 0x8, setViewModel sets 0x10, and
 * invalidateAll sets 0x20. executeBindings takes a snapshot of the bits and clears them under the
 * lock, then rebinds only the views whose mask matches. Each mask combines the view's own LiveData
 * bit with 0x10 and 0x20, so a new view model or a full invalidation refreshes all three views.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a channel row to its ChannelItemViewModel: the agent avatar, the channel name and the agent name follow its LiveData.
 */
public class DgItemChannelBindingImpl extends DgItemChannelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 index the array from mapBindings; slot 0 is the ConstraintLayout root.
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.agentName, 1);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.avatar, 2);
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.channelName, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public DgItemChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DgItemChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed through updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The root is kept in its own field because the base binding exposes only the three child
        // views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to invalidateAll and appears in all three masks (0x31, 0x32 and
                // 0x34), so this one bit triggers a full rebind.
                mDirtyFlags = 0x20L;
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
        // Variable id 2 is the view holder and 3 is the view model. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the holder, sets bit 0x8, notifies observers of property 2, and schedules a rebind.
     */
    public void setView(@Nullable com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10, which appears in every mask, so the next executeBindings rereads all three
     * LiveData values from the new view model.
     */
    public void setViewModel(@Nullable com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData marks its own bit; fieldId 0 is a whole value change.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                    // The slot number becomes a bit. For example, channel-name slot 1 sets 1L << 1
                    // = 0x2, which only the 0x32 mask matches.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a change arriving while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewHolder view = mView;
        com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewModel viewModel = mViewModel;
        // For example, if only the avatar LiveData changed, the dirty flags are 0x1. Since 0x1 &
        // 0x31 is nonzero while 0x1 & 0x32 and 0x1 & 0x34 are zero, only the avatar is reloaded.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelAvatarLive = null;
            if (viewModel != null) {
                // read viewModel.getAvatar
                viewModelAvatarLive = viewModel.getAvatar();
            }
            // Moves slot 0's observer to the current LiveData, or drops it when there is no view
            // model, so later emissions from a replaced view model are not observed.
            updateLiveDataRegistration(0, viewModelAvatarLive);
            java.lang.String viewModelAvatarValue = viewModelAvatarLive != null ? viewModelAvatarLive.getValue() : null;
            // A null avatar value is replaced with an empty string, so loadChannelAvatar never
            // receives null.
            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.loadChannelAvatar(this.avatar, viewModelAvatarValue != null ? viewModelAvatarValue : "");
        }
        // 0x32 combines the channel-name bit 0x2 with the view-model and invalidate bits.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelChannelNameLive = null;
            if (viewModel != null) {
                // read viewModel.getChannelName
                viewModelChannelNameLive = viewModel.getChannelName();
            }
            updateLiveDataRegistration(1, viewModelChannelNameLive);
            java.lang.String viewModelChannelNameValue = viewModelChannelNameLive != null ? viewModelChannelNameLive.getValue() : null;
            // Unlike the avatar, a null name is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, viewModelChannelNameValue);
        }
        // 0x34 combines the agent-name bit 0x4 with the view-model and invalidate bits.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelAgentNameLive = null;
            if (viewModel != null) {
                // read viewModel.getAgentName
                viewModelAgentNameLive = viewModel.getAgentName();
            }
            // Slot 2 follows the current agent-name LiveData, so a new view model moves the
            // observer to it.
            updateLiveDataRegistration(2, viewModelAgentNameLive);
            java.lang.String viewModelAgentNameValue = viewModelAgentNameLive != null ? viewModelAgentNameLive.getValue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agentName, viewModelAgentNameValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
