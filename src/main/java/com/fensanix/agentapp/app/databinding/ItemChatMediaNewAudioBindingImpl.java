/*
 * Keeps an audio chat message row in step with an AudioMessageViewModel and forwards play/pause
 * and download clicks to a NewAudioMessageViewHolder. Setters and LiveData change callbacks only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the LiveData whose bits are set, moves observation onto them and pushes their
 * values into the views. Bit 0x1000 (view model replaced) and bit 0x2000 (full invalidation) are
 * part of every per-property mask, so either one refreshes every view-model property, while click
 * callbacks read the view holder only when a click happens.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener interface so that both OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick, each with its own source id.
 */
public class ItemChatMediaNewAudioBindingImpl extends ItemChatMediaNewAudioBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; widgets goes to slot 12, the last
        // of the 13 slots, and mapBindings fills the other slots from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fensanix.agentapp.app.R.id.widgets, 12);
    }
    /**
     * Starts as -1 so every bit is pending until the constructor's invalidateAll narrows it to
     * 0x2000. Bits 0x1 to 0x400 stand for LiveData slots 0 to 10 in onFieldChange order, 0x800 for
     * the view holder, 0x1000 for the view model and 0x2000 for a full rebind; every access holds
     * the lock on this.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback17 carries source id 1 and is set on playPause; mCallback18 carries source id 2 and
     * is set on download.
     */
    private final android.view.View.OnClickListener mCallback18;

    public ItemChatMediaNewAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: indices 0 to 12, with slot 12 taken by widgets through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemChatMediaNewAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 matches the observable slots 0 to 10 handled in onFieldChange. Each cast picks a view
        // by its mapBindings index, for example bindings[0] is the root ConstraintLayout and
        // bindings[12] is the widgets LinearLayout.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[2]
            , (com.fensanix.agentapp.app.ui.app.ViewLogo) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the binding tags that mapBindings used to locate each view, now that the views
        // are held in fields.
        this.agentName.setTag(null);
        this.avatar.setTag(null);
        this.buffering.setTag(null);
        this.chatMessageRoot.setTag(null);
        this.download.setTag(null);
        this.duration.setTag(null);
        this.fileName.setTag(null);
        this.frame.setTag(null);
        this.playPause.setTag(null);
        this.position.setTag(null);
        this.status.setTag(null);
        this.time.setTag(null);
        // Tags the root so the binding can later be looked up from its root view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x2000, and since
                // every per-property mask contains 0x2000 the next pass re-reads all properties
                // and attaches the click listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that no block in executeBindings tests, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 3 are accepted; any other id leaves the state unchanged and returns false
        // so the caller knows the variable does not belong to this layout.
        if (2 == variableId) {
            setView((com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder) variable);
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
    public void setView(@Nullable com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x800 is outside the outer mask 0x37ff and is tested by no later block, so a new
            // view holder changes no view; it takes effect because the click callback reads mView
            // when a click happens.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every per-property mask, so a new view model makes the next pass
            // re-read all eleven LiveData and move each observation slot onto the new instances.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // for example slot 7 is playerState. Returning true reports that a rebind is needed, and
        // an unknown slot falls through to false.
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
                return onChangeViewModelFileName((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 9 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 10 :
                return onChangeViewModelIsAvatarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method below follows the same pattern: only fieldId 0 sets that slot's dirty
     * bit and returns true; any other fieldId sets nothing and returns false, so no rebind is
     * scheduled.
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
    private boolean onChangeViewModelFileName(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelFileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAvatarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAvatarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, null, 0) are what reach the views when the view model or one of
        // its LiveData is null, for example the buffering indicator ends up GONE.
        java.lang.Boolean viewModelIsBufferingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAudioAvailable = null;
        androidx.lifecycle.MutableLiveData<com.fensanix.agentapp.app.chat.ItemMessage> viewModelMessage = null;
        java.lang.Boolean viewModelAudioAvailableGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAudioAvailableGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMe = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAvatarVisible = null;
        int viewModelIsAvatarVisibleViewVISIBLEViewGONE = 0;
        com.fensanix.mobile.support.resources.TextResource viewModelTimeGetValue = null;
        com.fensanix.agentapp.app.chat.ItemMessage viewModelMessageGetValue = null;
        java.lang.Boolean viewModelIsMeGetValue = false;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelTime = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.media.MediaPlayerItem> viewModelPlayerState = null;
        int viewModelIsMeViewGravityEndViewGravityStart = 0;
        com.fensanix.agentapp.app.interfaces.model.client.IUserInfo viewModelUserGetValue = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelFileName = null;
        // mView and mViewModel are copied once into locals so a concurrent setView or setViewModel
        // cannot change them partway through the pass.
        com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder view = mView;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsBuffering = null;
        int viewModelIsBufferingViewVISIBLEViewGONE = 0;
        int viewModelIsMeInt0Int24 = 0;
        int viewModelIsMeInt68Int44 = 0;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelDuration = null;
        com.fensanix.agentapp.app.chat.message.audio.AudioMessageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo> viewModelUser = null;
        com.fensanix.mobile.support.resources.TextResource viewModelFileNameGetValue = null;
        java.lang.Boolean viewModelIsAvatarVisibleGetValue = false;
        com.fensanix.mobile.support.media.MediaPlayerItem viewModelPlayerStateGetValue = null;
        com.fensanix.mobile.support.resources.TextResource viewModelNameGetValue = null;
        com.fensanix.mobile.support.resources.TextResource viewModelDurationGetValue = null;

        // The mask 0x37ff covers bits 0x1 to 0x400 plus 0x1000 and 0x2000, but not 0x800, so a
        // change to the view holder alone skips every view-model read.
        if ((dirtyFlags & 0x37ffL) != 0) {


            // Every block's mask is its own slot bit plus 0x3000. For example, a message change
            // sets 0x1, and 0x1 & 0x3001 is nonzero, so this block runs; 0x1 & 0x3002 is zero, so
            // user is not re-read.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Moves observation slot 0 onto the current message LiveData, replacing
                    // whatever was observed there before; if the view model is null, null is
                    // passed here.
                    updateLiveDataRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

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
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audioAvailable
                        viewModelAudioAvailable = viewModel.getAudioAvailable();
                    }
                    updateLiveDataRegistration(2, viewModelAudioAvailable);


                    if (viewModelAudioAvailable != null) {
                        // read viewModel.audioAvailable.getValue()
                        viewModelAudioAvailableGetValue = viewModelAudioAvailable.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing value disables both
                    // playPause and position further down.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAudioAvailableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAudioAvailableGetValue);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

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
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMe
                        viewModelIsMe = viewModel.isMe();
                    }
                    updateLiveDataRegistration(4, viewModelIsMe);


                    if (viewModelIsMe != null) {
                        // read viewModel.isMe.getValue()
                        viewModelIsMeGetValue = viewModelIsMe.getValue();
                    }
                    // All three values that depend on isMe come from this single unboxed flag,
                    // with null treated as false.
                    boolean viewModelIsMeViewGravityEndViewGravityStartIsMeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMeGetValue);
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelIsMeViewGravityEndViewGravityStartIsMeGetValue) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.isMe.getValue() ? 68 : 44
                    viewModelIsMeInt68Int44 = ((viewModelIsMeViewGravityEndViewGravityStartIsMeGetValue) ? (68) : (44));
                    // read viewModel.isMe.getValue() ? Gravity.END : Gravity.START
                    viewModelIsMeViewGravityEndViewGravityStart = ((viewModelIsMeViewGravityEndViewGravityStartIsMeGetValue) ? (android.view.Gravity.END) : (android.view.Gravity.START));
                    // read viewModel.isMe.getValue() ? 0 : 24
                    viewModelIsMeInt0Int24 = ((viewModelIsMeViewGravityEndViewGravityStartIsMeGetValue) ? (0) : (24));
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBuffering
                        viewModelIsBuffering = viewModel.isBuffering();
                    }
                    updateLiveDataRegistration(5, viewModelIsBuffering);


                    if (viewModelIsBuffering != null) {
                        // read viewModel.isBuffering.getValue()
                        viewModelIsBufferingGetValue = viewModelIsBuffering.getValue();
                    }
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBufferingGetValue);
                if((dirtyFlags & 0x3020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.isBuffering.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsBufferingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsBufferingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3040L) != 0) {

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
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerState
                        viewModelPlayerState = viewModel.getPlayerState();
                    }
                    updateLiveDataRegistration(7, viewModelPlayerState);


                    if (viewModelPlayerState != null) {
                        // read viewModel.playerState.getValue()
                        viewModelPlayerStateGetValue = viewModelPlayerState.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fileName
                        viewModelFileName = viewModel.getFileName();
                    }
                    updateLiveDataRegistration(8, viewModelFileName);


                    if (viewModelFileName != null) {
                        // read viewModel.fileName.getValue()
                        viewModelFileNameGetValue = viewModelFileName.getValue();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(9, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAvatarVisible
                        viewModelIsAvatarVisible = viewModel.isAvatarVisible();
                    }
                    updateLiveDataRegistration(10, viewModelIsAvatarVisible);


                    if (viewModelIsAvatarVisible != null) {
                        // read viewModel.isAvatarVisible.getValue()
                        viewModelIsAvatarVisibleGetValue = viewModelIsAvatarVisible.getValue();
                    }
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsAvatarVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAvatarVisibleGetValue);
                if((dirtyFlags & 0x3400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsAvatarVisibleGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.isAvatarVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsAvatarVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsAvatarVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // These three setters run together under isMe's mask because they share the one flag
        // computed above; frame's end and start margins move together.
        if ((dirtyFlags & 0x3010L) != 0) {

            this.agentName.setGravity(viewModelIsMeViewGravityEndViewGravityStart);
            com.fensanix.mobile.support.binding.CommonBindingsKt.setMarginEnd(this.frame, viewModelIsMeInt0Int24);
            com.fensanix.mobile.support.binding.CommonBindingsKt.setMarginStart(this.frame, viewModelIsMeInt68Int44);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResourceGone(this.agentName, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Avatar visibility and avatar image are applied under separate masks, so a user
            // change reloads the image without touching visibility, and the reverse.
            this.avatar.setVisibility(viewModelIsAvatarVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.setUserFromXml(this.avatar, viewModelUserGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.buffering.setVisibility(viewModelIsBufferingViewVISIBLEViewGONE);
        }
        // Only bit 0x2000 attaches the click listeners, so they are set through invalidateAll;
        // later passes keep the same listener objects.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.download.setOnClickListener(mCallback18);
            this.playPause.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.duration, viewModelDurationGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.fileName, viewModelFileNameGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Both controls share the one audioAvailable value, so they are always enabled or
            // disabled together.
            this.playPause.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAudioAvailableGetValue);
            this.position.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAudioAvailableGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The same MediaPlayerItem goes to both playPause and position, so the button and the
            // seek bar are updated from a single state read.
            com.fensanix.mobile.support.binding.CommonBindingsKt.setPlaybackState(this.playPause, viewModelPlayerStateGetValue);
            com.fensanix.mobile.support.binding.CommonBindingsKt.setPlaybackState(this.position, viewModelPlayerStateGetValue);
        }
        // The message status icon depends only on the message LiveData, slot 0.
        if ((dirtyFlags & 0x3001L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.setMessageStatus(this.status, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.time, viewModelTimeGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        com.fensanix.agentapp.app.chat.message.audio.NewAudioMessageViewHolder view = mView;



        switch(sourceId) {
            case 1: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.playPause();
                }
                break;
            }
            case 2: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {
                    view.download();
                }
                break;
            }
        }
    }
}
