/*
 * Concrete binding for item_chat_story: it turns a StoryMessageViewModel's LiveData values into
 * view state and forwards preview clicks to a StoryMessageViewHolder. Setters and LiveData change
 * callbacks only set bits in the shared mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the object lock, re-reads only the LiveData whose bits are
 * set, re-registers observers in slots 0 to 6, and pushes the values into the views through
 * binding adapters. Bits 0x1 to 0x40 belong to the seven LiveData slots, 0x80 to the holder, 0x100
 * to the model and 0x200 to a full refresh.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.generated.callback.OnClickListener;
import com.fensanix.mobile.support.binding.ImageBindingAdapterKt;
import com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt;

public class ItemChatStoryBindingImpl extends ItemChatStoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The only click callback, created once in the constructor with source id 1 and attached to
     * preview during the full-refresh pass.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback48;

    static {
        sIncludes = null;
        // Indexes 9 to 11 are views with an id but no binding expressions; the bound views take
        // indexes 0 to 8 and are found through their binding tags, which the constructor then
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.replyLine, 9);
        sViewsWithIds.put(R.id.play, 10);
        sViewsWithIds.put(R.id.notAvailable, 11);
    }

    public ItemChatStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 12 slots (indexes 0 to 11),
        // which the private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemChatStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData observer slots, 0 to 6, that onFieldChange dispatches on and
        // executeBindings registers.
        super(bindingComponent, root, 7
            , (com.fensanix.agentapp.app.ui.app.ViewLogo) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were needed only to locate these nine views during mapping, so they are cleared
        // once the views are captured.
        this.avatar.setTag(null);
        this.content.setTag(null);
        this.item.setTag(null);
        this.message.setTag(null);
        this.messageContainer.setTag(null);
        this.preview.setTag(null);
        this.time.setTag(null);
        this.timeMention.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        mCallback48 = new OnClickListener(this, 1);
        // 0x200 is part of every mask tested in executeBindings, so the first pass reads every
        // LiveData and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 3 are the view and viewModel variables, matching the ids passed to
        // notifyPropertyChanged; any other id returns false so a caller can tell the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setView((com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewHolder View) {
        // Only bit 0x80 is set, and no branch in executeBindings tests it, because the click
        // callback reads mView when a click arrives rather than during binding.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel ViewModel) {
        // 0x100 is in every LiveData mask (0x301 to 0x340), so a new model re-reads all seven
        // LiveData and moves their observers to the new model's instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each handler sets its
        // slot's bit. Slots 3 and 6 both observe isMessageVisible, but they feed messageContainer
        // and timeMention respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 1 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 2 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelIsMessageVisible((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelContent((androidx.lifecycle.LiveData<com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media>>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource>) object, fieldId);
            case 6 :
                return onChangeViewModelIsMessageVisible1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelMessage, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the slot dirty and returns
        // true to schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMessageVisible(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.lifecycle.LiveData<com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media>> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Second observer on the same isMessageVisible LiveData; its bit 0x40 drives timeMention,
     * separately from 0x8, which drives messageContainer.
     */
    private boolean onChangeViewModelIsMessageVisible1(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIsMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewHolder view = mView;
        com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewModel viewModel = mViewModel;
        com.fensanix.mobile.network.resource.Resource viewModelContentValue = null;
        com.fensanix.mobile.support.resources.TextResource viewModelTimeValue = null;
        com.fensanix.mobile.support.resources.TextResource viewModelMessageValue = null;
        com.fensanix.agentapp.app.interfaces.model.client.IUserInfo viewModelUserValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsMessageVisible = null;
        androidx.lifecycle.LiveData<com.fensanix.agentapp.app.interfaces.model.client.IUserInfo> viewModelUser = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.network.resource.Resource<com.fensanix.mobile.model.repository.media.Media>> viewModelContent = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelTime = null;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelMessage = null;
        int viewModelIsMessageVisibleGetValueInt0ViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIsMessageVisible1 = null;
        int viewModelIsMessageVisibleGetValue = 0;
        int viewModelIsMessageVisibleGetValue1 = 0;
        androidx.lifecycle.LiveData<com.fensanix.mobile.support.resources.TextResource> viewModelTitle = null;
        com.fensanix.mobile.support.resources.TextResource viewModelTitleValue = null;

        // 0x37f is the union of the LiveData masks: slot bits 0x1 to 0x40 plus 0x100 and 0x200.
        // When none of these is set, only the click-listener branch below can run.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each block runs when its own bit, the model bit or the full-refresh bit is set. For
            // example, a message change gives 0x1: 0x1 & 0x301 is non-zero but 0x1 & 0x302 is
            // zero, so only message is re-read.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Registering a null LiveData drops the observer left in slot 0 from an
                    // earlier model, so that model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateLiveDataRegistration(1, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeValue = viewModelTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    updateLiveDataRegistration(2, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.getValue()
                        viewModelUserValue = viewModelUser.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMessageVisible
                        viewModelIsMessageVisible = viewModel.isMessageVisible();
                    }
                    updateLiveDataRegistration(3, viewModelIsMessageVisible);


                    if (viewModelIsMessageVisible != null) {
                        // read viewModel.isMessageVisible.getValue()
                        viewModelIsMessageVisibleGetValue = ViewDataBinding.safeUnbox(viewModelIsMessageVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateLiveDataRegistration(4, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.getValue()
                        viewModelContentValue = viewModelContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(5, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMessageVisible
                        viewModelIsMessageVisible1 = viewModel.isMessageVisible();
                    }
                    updateLiveDataRegistration(6, viewModelIsMessageVisible1);


                    if (viewModelIsMessageVisible1 != null) {
                        // read viewModel.isMessageVisible.getValue()
                        viewModelIsMessageVisibleGetValue1 = ViewDataBinding.safeUnbox(viewModelIsMessageVisible1.getValue());
                    }
                    // Example: a value of 0 (VISIBLE) makes this true and gives timeMention GONE;
                    // 4 (INVISIBLE) or 8 (GONE) makes it false and gives VISIBLE, so timeMention
                    // is the inverse of messageContainer.
                    boolean viewModelIsMessageVisibleGetValueInt0 = viewModelIsMessageVisibleGetValue1 == 0;
                if((dirtyFlags & 0x340L) != 0) {
                    dirtyFlags |= viewModelIsMessageVisibleGetValueInt0 ? 0x800L : 0x400L;
                }


                    // timeMention is hidden while isMessageVisible holds View.VISIBLE (0)
                    viewModelIsMessageVisibleGetValueInt0ViewGONEViewVISIBLE = viewModelIsMessageVisibleGetValueInt0 ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Views are updated only after all reads, using the same masks, so a view changes only
        // when its value was re-read in this pass; with a null model the adapters receive null
        // values.
        if ((dirtyFlags & 0x304L) != 0) {

            ImageBindingAdapterKt.setUserFromXml(this.avatar, viewModelUserValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            ImageBindingAdapterKt.loadPreview(this.content, viewModelContentValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdaptersKt.setTextResource(this.message, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The Integer is passed straight to setVisibility, so the LiveData must hold VISIBLE,
            // INVISIBLE or GONE.
            this.messageContainer.setVisibility(viewModelIsMessageVisibleGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh (0x200)
            // and left in place afterwards.
            this.preview.setOnClickListener(mCallback48);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // time and timeMention show the same text; isMessageVisible decides which of their
            // containers is visible.
            TextViewBindingAdaptersKt.setTextResource(this.time, viewModelTimeValue);
            TextViewBindingAdaptersKt.setTextResource(this.timeMention, viewModelTimeValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.timeMention.setVisibility(viewModelIsMessageVisibleGetValueInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdaptersKt.setTextResource(this.title, viewModelTitleValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mView is read when the click arrives, so the most recently set holder receives it; a
        // null holder makes the click do nothing. sourceId is not checked because 1 is the only
        // callback id.
        com.fensanix.agentapp.app.chat.message.instagram.StoryMessageViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.show();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x200,
     * which still selects every binding.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
