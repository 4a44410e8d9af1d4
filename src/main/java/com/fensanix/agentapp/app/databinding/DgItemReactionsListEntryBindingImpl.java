/*
 * Connects a ReactionsListItemViewModel to a reaction list row. The count and emoji name LiveData
 * feed a pluralized text in count, the icon feeds emoji, and the agents text feeds names. Setters
 * and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, re-reads just the LiveData whose bits are set,
 * re-registers observers on them and writes the matching views. Bits 0x1 to 0x8 stand for the four
 * LiveData, 0x10 for the view model itself and 0x20 for a full refresh.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class DgItemReactionsListEntryBindingImpl extends DgItemReactionsListEntryBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views beyond
     * the four bound ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DgItemReactionsListEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of the layout into an array. The private
        // constructor then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DgItemReactionsListEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of LiveData slots that can be observed, one per
        // onFieldChange case. Array order follows the layout, so emoji is bindings[1] and count is
        // bindings[2].
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The views carried tags so mapBindings could locate them. Clearing those tags leaves them
        // free for other use. setRootTag then ties the root view back to this binding.
        this.content.setTag(null);
        this.count.setTag(null);
        this.emoji.setTag(null);
        this.names.setTag(null);
        setRootTag(root);
        // Starting with a full refresh makes the first executeBindings fill every view, even
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every branch mask in executeBindings includes
                // 0x20, so this bit alone reaches all reads and writes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set from another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for viewModel. Any other id is left unhandled and reported by
        // returning false.
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask, so installing a new view model re-reads and re-registers
            // all four LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is count, 1 is agents, 2
        // is icon and 3 is emojiName. Each handler marks one bit and returns true so that a rebind
        // is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAgents((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelEmojiName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed. Any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgents(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelAgents, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmojiName(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmojiName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps later changes from being
            // lost. A change that arrives while views are being written sets fresh bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.chat.reactions.items.ReactionsListItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCount = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelAgents = null;
        java.lang.CharSequence viewModelIconGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmojiName = null;
        java.lang.CharSequence viewModelAgentsGetValue = null;
        java.lang.CharSequence javaLangStringCountResourcesGetQuantityStringRViewModelCo = null;
        java.lang.String viewModelEmojiNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelIcon = null;
        java.lang.Integer viewModelCountGetValue = null;

        // 0x3f covers all six bits. When none is set, no value is read and every view update below
        // is skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 combines the refresh, view model, emojiName and count bits, because the count
            // text needs both values. With a null view model both LiveData stay null, and
            // registering null drops any earlier observer. safeUnbox turns a null Integer into 0,
            // so the text is then formatted for quantity 0 with a null name. The count acts as
            // both the plural selector and the first format argument.
            if ((dirtyFlags & 0x39L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                        // read viewModel.emojiName
                        viewModelEmojiName = viewModel.getEmojiName();
                    }
                    updateLiveDataRegistration(0, viewModelCount);
                    updateLiveDataRegistration(3, viewModelEmojiName);


                    if (viewModelCount != null) {
                        // read viewModel.count.getValue()
                        viewModelCountGetValue = viewModelCount.getValue();
                    }
                    if (viewModelEmojiName != null) {
                        // read viewModel.emojiName.getValue()
                        viewModelEmojiNameGetValue = viewModelEmojiName.getValue();
                    }

                    // read count.getResources().getQuantityString(R.plurals.Reactions_List_Item_Title, viewModel.count.getValue(), viewModel.count.getValue(), viewModel.emojiName.getValue())
                    javaLangStringCountResourcesGetQuantityStringRViewModelCo = count.getResources().getQuantityString(R.plurals.Reactions_List_Item_Title, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue), androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountGetValue), viewModelEmojiNameGetValue);
            }
            // 0x32 combines the refresh, view model and agents bits. A change to count alone (0x1)
            // skips this block and leaves names untouched.
            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.agents
                        viewModelAgents = viewModel.getAgents();
                    }
                    updateLiveDataRegistration(1, viewModelAgents);


                    if (viewModelAgents != null) {
                        // read viewModel.agents.getValue()
                        viewModelAgentsGetValue = viewModelAgents.getValue();
                    }
            }
            // 0x34 combines the refresh, view model and icon bits. A null icon LiveData or an
            // empty value leaves the emoji text null.
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(2, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconGetValue = viewModelIcon.getValue();
                    }
            }
        }
        // These writes reuse the read masks, so a view is written only when its value was
        // recomputed in this pass. For example, an agents change leaves mDirtyFlags at 0x2, which
        // matches only 0x32, so only names is updated.
        if ((dirtyFlags & 0x39L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, javaLangStringCountResourcesGetQuantityStringRViewModelCo);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emoji, viewModelIconGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.names, viewModelAgentsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.agents
        flag 2 (0x4L): viewModel.icon
        flag 3 (0x8L): viewModel.emojiName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
