/*
 * Mirrors five LiveData fields of the view model into the referral row's views, and forwards two
 * clicks to the view holder. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * values whose bits are set, moves observers onto the current LiveData objects, and pushes the
 * results through binding adapters. Click listeners are attached on a full invalidate and read the
 * current holder at click time, so swapping the holder needs no rebind. Every read and write of
 * mDirtyFlags is synchronized on the instance.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class ItemChatReferralBindingImpl extends ItemChatReferralBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to array slots 7 through 12; slots 0
     * to 6 hold the views that do have expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.replyLine, 8);
        sViewsWithIds.put(R.id.post, 9);
        sViewsWithIds.put(R.id.postInternal, 10);
        sViewsWithIds.put(R.id.play, 11);
        sViewsWithIds.put(R.id.notAvailable, 12);
    }
    /**
     * mCallback1 is attached to preview and mCallback2 to linkBtn; each calls back into
     * _internalCallbackOnClick with source id 1 or 2.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public ItemChatReferralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array with the layout's views, and the private constructor
        // casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemChatReferralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots, 0 through 4, used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.fensanix.agentapp.app.ui.app.ViewLogo) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that marked these views for lookup, so the tags are free once the fields
        // hold the views.
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.item.setTag(null);
        this.linkBtn.setTag(null);
        this.messageText.setTag(null);
        this.messageTitle.setTag(null);
        this.preview.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass finds both listeners ready
        // to attach.
        mCallback1 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 appears in every mask executeBindings tests, so
                // this single bit makes one pass recompute every value and reattach the click
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has been recorded but executeBindings has not
            // consumed it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 goes to setView and id 3 goes to setViewModel; any other id returns false so the
        // caller knows this layout has no such variable. A value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setView((com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // executeBindings never reads 0x20 on its own, because click handlers read mView when
            // the click happens; this bit only forces a pending rebind.
            mDirtyFlags |= 0x20L;
        }
        // Property id 2 is the same id that setVariable routes to the holder.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every LiveData mask, so a new view model re-reads all five fields
            // and moves every observer onto the new model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each slot sets its
        // own dirty bit; for example, a new title value arrives on slot 3 and sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.lifecycle.LiveData<com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media>>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 4 :
                return onChangeViewModelUrlVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelMessage, int fieldId) {
        // Only field id 0, a change to the whole LiveData value, marks the row dirty; returning
        // true tells the base class that a rebind is needed.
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
    private boolean onChangeViewModelContent(androidx.lifecycle.LiveData<com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media>> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrlVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUrlVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock means a change that lands mid-pass sets fresh bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The holder is read here but not used in this pass; clicks read mView themselves.
        com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewHolder view = mView;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelMessage = null;
        androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo> viewModelUser = null;
        com.fensanix.mobile.support.resources.TextResource viewModelMessageValue = null;
        com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media> viewModelContentValue = null;
        com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelTitle = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media>> viewModelContent = null;
        com.fensanix.mobile.support.resources.TextResource viewModelTitleValue = null;
        com.fensanix.agentapp.app.interfaces.model.client.IUserInfo viewModelUserValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUrlVisible = null;
        int viewModelUrlVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelUrlVisibleGetValue = false;

        // 0xdf covers every bit except 0x20, so a holder change alone skips all the reads below.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 is the message bit 0x1 plus the view-model bit 0x40 plus the full-invalidate
            // bit 0x80; each following block uses the same pattern with its own bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Runs even when viewModel is null, so the observer is moved off the previous
                    // model's LiveData instead of staying on it.
                    updateLiveDataRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageValue = viewModelMessage.getValue();
                    }
            }
            // Same pattern for the user slot 1; a null model or null value leaves
            // viewModelUserValue null, which is passed to the avatar adapter as is.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserValue = viewModelUser.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(2, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentValue = viewModelContent.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlVisible
                        viewModelUrlVisible = viewModel.getUrlVisible();
                    }
                    updateLiveDataRegistration(4, viewModelUrlVisible);


                    if (viewModelUrlVisible != null) {
                        // read viewModel.urlVisible.getValue()
                        viewModelUrlVisibleGetValue = ViewDataBinding.safeUnbox(viewModelUrlVisible.getValue());
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelUrlVisibleGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.urlVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelUrlVisibleViewVISIBLEViewGONE = ((viewModelUrlVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The write phase tests the same masks as the reads, so a view is touched only when its
        // value was just recomputed; otherwise the null local would overwrite the view's current
        // content.
        if ((dirtyFlags & 0xc2L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.setUserFromXml(this.avatar, viewModelUserValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.loadPreviewForReferral(this.content, viewModelContentValue);
        }
        // Listeners are set only when invalidateAll has run, not on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.linkBtn.setOnClickListener(mCallback2);
            this.preview.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.linkBtn.setVisibility(viewModelUrlVisibleViewVISIBLEViewGONE);
        }
        // A message change, a new view model, or a full invalidate re-applies the message text.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResourceGone(this.messageText, viewModelMessageValue);
        }
        // Same gating for the title, using bit 0x8.
        if ((dirtyFlags & 0xc8L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTextResource(this.messageTitle, viewModelTitleValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        com.fensanix.agentapp.app.chat.message.referral.ReferralMessageViewHolder view = mView;



        switch(sourceId) {
            case 1: {
                // A click that arrives before setView or after setView(null) is ignored.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.openPhoto();
                }
                break;
            }
            case 2: {
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.show();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x80
     * before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.urlVisible
        flag 5 (0x20L): view
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.urlVisible.getValue()
        flag 9 (0x200L): viewModel.urlVisible.getValue()
    flag mapping end*/
}
