/*
 * Binds a voice-message chat row to an AudioMessageViewModel and a VoiceMessageViewHolder. Setters
 * and LiveData change callbacks each set a bit in mDirtyFlags and request a rebind;
 * executeBindings later snapshots and clears those bits, re-reads only the affected LiveData
 * values and pushes them into the views. Ten LiveData fields of the view model are observed
 * through registration slots 0–9, and those slot numbers match both the onFieldChange cases and
 * the flag bits 0x1 to 0x200. The play/pause and download buttons share one click dispatcher,
 * which routes by source id to whatever view holder is set when the click arrives. Every update of
 * mDirtyFlags after construction takes the instance lock.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

public class ItemChatMediaVoiceBindingImpl extends ItemChatMediaVoiceBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    /**
     * Null tells mapBindings there are no included layouts to bind through this row.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots: widgets at 11 and
        // reactions at 12, the two highest of the 13 slots. The constructor casts them to
        // LinearLayout and FlexboxLayout respectively.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgets, 11);
        sViewsWithIds.put(R.id.reactions, 12);
    }
    /**
     * Listener for playPause; its source id 1 selects the first case of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Listener for download; its source id 2 selects the second case of _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ItemChatMediaVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, slots 0–12, covering the eleven views whose tags
        // are cleared below plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemChatMediaVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable-field slots, matching registration ids 0–9 in
        // executeBindings and the cases of onFieldChange. Each bindings slot is cast to the view
        // type the parent binding expects in that position.
        super(bindingComponent, root, 10
            , (android.widget.TextView) bindings[2]
            , (com.fensanix.agentapp.app.ui.app.ViewLogo) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.SeekBar) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            );
        // The lookup tags on the eleven bound views are cleared once mapping has found them; the
        // root instead receives this binding as its tag through setRootTag.
        this.agentName.setTag(null);
        this.avatar.setTag(null);
        this.buffering.setTag(null);
        this.chatMessageRoot.setTag(null);
        this.download.setTag(null);
        this.duration.setTag(null);
        this.frame.setTag(null);
        this.playPause.setTag(null);
        this.position.setTag(null);
        this.status.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        // Overwrites the all-ones initial flags with the single invalidateAll bit 0x1000. Every
        // mask in executeBindings includes 0x1000, so the first pass binds every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
            setView((com.fensanix.agentapp.app.chat.message.audio.VoiceMessageViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.fensanix.agentapp.app.chat.message.audio.VoiceMessageViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData<com.fensanix.agentapp.app.chat.ItemMessage>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelAudioAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDuration((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 4 :
                return onChangeViewModelIsMe((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsBuffering((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 7 :
                return onChangeViewModelPlayerState((androidx.lifecycle.LiveData<com.fensanix.mobile.support.media.MediaPlayerItem>) object, fieldId);
            case 8 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 9 :
                return onChangeViewModelIsAvatarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its bit only for fieldId 0, the whole-value change a LiveData
     * emission reports, and returns true so a rebind follows. Any other fieldId returns false and
     * leaves the flags untouched.
     */
    private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData<com.fensanix.agentapp.app.chat.ItemMessage> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAudioAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAudioAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDuration(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMe(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBuffering(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsBuffering, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerState(androidx.lifecycle.LiveData<com.fensanix.mobile.support.media.MediaPlayerItem> ViewModelPlayerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAvatarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAvatarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        // Every input starts as null, false or 0. An input keeps that default when viewModel or
        // its LiveData is null, and the default is what the apply phase writes.
        androidx.lifecycle.MutableLiveData<com.fensanix.agentapp.app.chat.ItemMessage> viewModelMessage = null;
        com.fensanix.mobile.support.resources.TextResource viewModelNameGetValue = null;
        com.fensanix.agentapp.app.chat.ItemMessage viewModelMessageValue = null;
        java.lang.Boolean viewModelIsBufferingValue = null;
        boolean viewModelIsBufferingGetValue = false;
        java.lang.Boolean viewModelAudioAvailableValue = null;
        boolean viewModelAudioAvailableGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBuffering = null;
        androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo> viewModelUser = null;
        com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel viewModel = mViewModel;
        com.fensanix.agentapp.app.interfaces.model.client.IUserInfo viewModelUserGetValue = null;
        int viewModelIsMeViewAlignment = 0;
        int viewModelIsMeViewMarginStart = 0;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.media.MediaPlayerItem> viewModelPlayerState = null;
        com.fensanix.mobile.support.media.MediaPlayerItem viewModelPlayerStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAudioAvailable = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelTime = null;
        java.lang.Boolean viewModelIsMeValue = null;
        boolean viewModelIsMeGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMe = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelName = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelDuration = null;
        com.fensanix.mobile.support.resources.TextResource viewModelTimeGetValue = null;
        int viewModelIsMeViewMarginEnd = 0;
        int viewModelIsAvatarVisibleViewVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAvatarVisible = null;
        com.fensanix.mobile.support.resources.TextResource viewModelDurationGetValue = null;
        java.lang.Boolean viewModelIsAvatarVisibleValue = null;
        boolean viewModelIsAvatarVisibleGetValue = false;
        int viewModelIsBufferingViewVisibility = 0;

        com.fensanix.agentapp.app.chat.message.audio.VoiceMessageViewHolder view = mView;

        // 0x1bff is the union of bits 0–9, 11 and 12, so this read phase runs for any change
        // except one that only set the holder (bit 10).
        if ((dirtyFlags & 0x1bffL) != 0) {


            // Each read block follows the same pattern: fetch its LiveData, point registration
            // slot N at it (N matching flag bit 1<<N), then read its current value. Re-registering
            // here is what keeps onFieldChange firing after the view model is replaced.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Runs even when viewModelMessage is null, so slot 0 stops observing a
                    // previous view model's LiveData rather than keeping a stale observer.
                    updateLiveDataRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserGetValue = viewModelUser.getValue();
                    }
            }
            // safeUnbox turns a null Boolean into false, so with no view model or no value yet,
            // playPause and position end up disabled.
            if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.audioAvailable
                        viewModelAudioAvailable = viewModel.getAudioAvailable();
                    }
                    updateLiveDataRegistration(2, viewModelAudioAvailable);


                    if (viewModelAudioAvailable != null) {
                        // read viewModel.audioAvailable.getValue()
                        viewModelAudioAvailableValue = viewModelAudioAvailable.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.audioAvailable.getValue())
                viewModelAudioAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAudioAvailableValue);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDuration();
                    }
                    updateLiveDataRegistration(3, viewModelDuration);


                    if (viewModelDuration != null) {
                        // read viewModel.duration.getValue()
                        viewModelDurationGetValue = viewModelDuration.getValue();
                    }
            }
            // Worked case for isMe. True gives frame a start margin of 68, an end margin of 0 and
            // the first gravity value for agentName. False, or null, gives 44, 24 and the second
            // gravity value. All three are applied together in the 0x1810 apply block.
            if ((dirtyFlags & 0x1810L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isMe
                        viewModelIsMe = viewModel.isMe();
                    }
                    updateLiveDataRegistration(4, viewModelIsMe);


                    if (viewModelIsMe != null) {
                        // read viewModel.isMe.getValue()
                        viewModelIsMeValue = viewModelIsMe.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMe.getValue())
                viewModelIsMeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMeValue);
                if((dirtyFlags & 0x1810L) != 0) {
                    if(viewModelIsMeGetValue) {
                            dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read viewModel.isMe.getValue() ? 68 : 44
                viewModelIsMeViewMarginStart = ((viewModelIsMeGetValue) ? (68) : (44));
                // read viewModel.isMe.getValue() ? 8388613 : 8388611
                viewModelIsMeViewAlignment = ((viewModelIsMeGetValue) ? (8388613) : (8388611));
                // read viewModel.isMe.getValue() ? 0 : 24
                viewModelIsMeViewMarginEnd = ((viewModelIsMeGetValue) ? (0) : (24));
            }
            // Only a true isBuffering shows the buffering view. False or null yields GONE, which
            // also removes the view from layout.
            if ((dirtyFlags & 0x1820L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isBuffering
                        viewModelIsBuffering = viewModel.isBuffering();
                    }
                    updateLiveDataRegistration(5, viewModelIsBuffering);


                    if (viewModelIsBuffering != null) {
                        // read viewModel.isBuffering.getValue()
                        viewModelIsBufferingValue = viewModelIsBuffering.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBuffering.getValue())
                viewModelIsBufferingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBufferingValue);
                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelIsBufferingGetValue) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read viewModel.isBuffering.getValue() ? View.VISIBLE : View.GONE
                viewModelIsBufferingViewVisibility = ((viewModelIsBufferingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateLiveDataRegistration(6, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeGetValue = viewModelTime.getValue();
                    }
            }
            // The MediaPlayerItem is passed unchanged, null included, to setPlaybackState for both
            // playPause and position.
            if ((dirtyFlags & 0x1880L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playerState
                        viewModelPlayerState = viewModel.getPlayerState();
                    }
                    updateLiveDataRegistration(7, viewModelPlayerState);


                    if (viewModelPlayerState != null) {
                        // read viewModel.playerState.getValue()
                        viewModelPlayerStateValue = viewModelPlayerState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(8, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            // Follows the same rule as isBuffering: only a true value makes the avatar VISIBLE.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isAvatarVisible
                        viewModelIsAvatarVisible = viewModel.isAvatarVisible();
                    }
                    updateLiveDataRegistration(9, viewModelIsAvatarVisible);


                    if (viewModelIsAvatarVisible != null) {
                        // read viewModel.isAvatarVisible.getValue()
                        viewModelIsAvatarVisibleValue = viewModelIsAvatarVisible.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAvatarVisible.getValue())
                viewModelIsAvatarVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAvatarVisibleValue);
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(viewModelIsAvatarVisibleGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.isAvatarVisible.getValue() ? View.VISIBLE : View.GONE
                viewModelIsAvatarVisibleViewVisibility = ((viewModelIsAvatarVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Each apply block reuses the mask of its read block, so a view is written only when its
        // own source, the view model or invalidateAll changed. For example, a message emission
        // sets only 0x1; among the apply blocks only the 0x1801 mask matches, so just status is
        // updated.
        if ((dirtyFlags & 0x1810L) != 0) {

            this.agentName.setGravity(viewModelIsMeViewAlignment);
            com.fensanix.mobile.support.binding.CommonBindingsKt.setMarginEnd(this.frame, viewModelIsMeViewMarginEnd);
            com.fensanix.mobile.support.binding.CommonBindingsKt.setMarginStart(this.frame, viewModelIsMeViewMarginStart);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResourceGone(this.agentName, viewModelNameGetValue);
        }
        // avatar is written by two independent blocks: visibility from isAvatarVisible here, and
        // the user image from the 0x1802 block below.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.avatar.setVisibility(viewModelIsAvatarVisibleViewVisibility);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.setUserFromXml(this.avatar, viewModelUserGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.buffering.setVisibility(viewModelIsBufferingViewVisibility);
        }
        // Only invalidateAll sets a bit this mask tests. Listeners are therefore attached on full
        // rebinds, not when just the view model changes.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.download.setOnClickListener(mCallback33);
            this.playPause.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.duration, viewModelDurationGetValue);
        }
        // playPause and position share the same enabled state; the playback-state block below also
        // writes to both of them.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.playPause.setEnabled(viewModelAudioAvailableGetValue);
            this.position.setEnabled(viewModelAudioAvailableGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            com.fensanix.mobile.support.binding.CommonBindingsKt.setPlaybackState(this.playPause, viewModelPlayerStateValue);
            com.fensanix.mobile.support.binding.CommonBindingsKt.setPlaybackState(this.position, viewModelPlayerStateValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.setMessageStatus(this.status, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.time, viewModelTimeGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mView is copied to a local once, so the null check and the call use the same reference.
        // A click before any holder is set does nothing, and so does an unknown source id.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // view
                com.fensanix.agentapp.app.chat.message.audio.VoiceMessageViewHolder view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.playPause();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view
                com.fensanix.agentapp.app.chat.message.audio.VoiceMessageViewHolder view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {




                    view.download();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel.audioAvailable
        flag 3 (0x8L): viewModel.duration
        flag 4 (0x10L): viewModel.isMe
        flag 5 (0x20L): viewModel.isBuffering
        flag 6 (0x40L): viewModel.time
        flag 7 (0x80L): viewModel.playerState
        flag 8 (0x100L): viewModel.name
        flag 9 (0x200L): viewModel.isAvatarVisible
        flag 10 (0x400L): view
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/
}
