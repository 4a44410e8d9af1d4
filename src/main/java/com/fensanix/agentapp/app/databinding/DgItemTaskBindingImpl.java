/*
 * Binds the dg_item_task row through a seven-bit dirty mask. Setters and the four LiveData change
 * callbacks each set one bit and request a rebind. executeBindings takes and clears the mask. For
 * each LiveData whose own bit, the viewModel bit or the full-invalidation bit is set, it re-reads
 * that LiveData, moves its observer and pushes the value through a binding adapter. Root click and
 * long-click listeners are installed only on full invalidation and forward to the view holder's
 * showChat and showTask.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.generated.callback.OnClickListener;
import com.fensanix.agentapp.app.generated.callback.OnLongClickListener;

public class DgItemTaskBindingImpl extends DgItemTaskBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mean the status, title, task and avatar LiveData changed; 0x10
     * means the view was set, 0x20 the viewModel was set, and 0x40 a full invalidation. The value
     * -1 keeps everything dirty until invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1L;

    public DgItemTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 tagged views: the root at 0, then statusIcon at 1, date at 2,
        // title at 3, avatar at 4 and name at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DgItemTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots hold the observed LiveData: 0 status, 1 title, 2 task, 3 avatar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.fensanix.mobile.support.message.view.SpannableTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings read to locate each view.
        this.avatar.setTag(null);
        this.date.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.name.setTag(null);
        this.statusIcon.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // listeners
        this.mCallback28 = new OnClickListener(this, 1);
        // Callback ids 1 and 2 come back as callbackArg_0, which the handlers below do not read.
        this.mCallback29 = new OnLongClickListener(this, 2);
        // Schedules the first full pass, which also installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Only ids 2 and 3 are accepted; any other id returns false.
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.tasks.items.TaskItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.tasks.items.TaskItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable com.fensanix.mobile.ui.tasks.items.TaskItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            // Bit 0x10 is outside 0x6f, so swapping only the holder updates no views; the
            // listeners read mView when they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.mobile.ui.tasks.items.TaskItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every per-field mask, so a new viewModel makes all four LiveData be
            // re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case matches one
        // LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTask((androidx.lifecycle.LiveData<com.fensanix.mobile.model.pojo.task.Task>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatar((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatus, int fieldId) {
        // LiveData changes report fieldId 0; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTask(androidx.lifecycle.LiveData<com.fensanix.mobile.model.pojo.task.Task> ViewModelTask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvatar, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during this pass schedule a new pass
            // rather than be dropped.
            mDirtyFlags = 0;
        }
        // Locals start null and are used only under the same mask that filled them, so a skipped
        // branch never pushes null into a view.
        java.lang.String viewModelStatus = null;
        com.fensanix.mobile.ui.tasks.items.TaskItemViewHolder view = mView;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAvatar = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvatar1 = null;
        com.fensanix.mobile.ui.tasks.items.TaskItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fensanix.mobile.model.pojo.task.Task> viewModelTask = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatus2 = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle1 = null;
        com.fensanix.mobile.model.pojo.task.Task viewModelTaskValue = null;

        // 0x6f is every bit except the view bit 0x10, so a change only to the holder skips all
        // LiveData reads.
        if ((dirtyFlags & 0x6fL) != 0) {

            // 0x61 is status 0x1 plus viewModel 0x20 plus full invalidation 0x40; the next three
            // masks follow the same pattern with 0x2, 0x4 and 0x8. For example, a title change
            // sets 0x2: 0x2 & 0x61 is 0 and 0x2 & 0x62 is 0x2, so only the title is re-read and
            // rewritten.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus2 = viewModel.getStatus();
                    }
                    // Switches the slot 0 observer to the current status LiveData; passing null
                    // stops observing.
                    updateLiveDataRegistration(0, viewModelStatus2);

                    if (viewModelStatus2 != null) {
                        // read viewModel.status.getValue()
                        viewModelStatus = viewModelStatus2.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle1);

                    if (viewModelTitle1 != null) {
                        // read viewModel.title.getValue()
                        viewModelTitle = viewModelTitle1.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.task
                        viewModelTask = viewModel.getTask();
                    }
                    // The date and the client name both come from this one Task value.
                    updateLiveDataRegistration(2, viewModelTask);

                    if (viewModelTask != null) {
                        // read viewModel.task.getValue()
                        viewModelTaskValue = viewModelTask.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar1 = viewModel.getAvatar();
                    }
                    updateLiveDataRegistration(3, viewModelAvatar1);

                    if (viewModelAvatar1 != null) {
                        // read viewModel.avatar.getValue()
                        viewModelAvatar = viewModelAvatar1.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The avatar string may be null here when the viewModel, its LiveData or the value is
            // null.
            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.loadAvatar(this.avatar, viewModelAvatar);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            com.fensanix.mobile.support.binding.TaskBindingAdapterKt.setTaskDate(this.date, viewModelTaskValue);
            com.fensanix.mobile.support.binding.TaskBindingAdapterKt.setTaskClient(this.name, viewModelTaskValue);
        }
        // Listeners are set only on full invalidation; mCallback28 and mCallback29 are created
        // once in the constructor.
        if ((dirtyFlags & 0x40L) != 0) {
            this.boundView0.setOnClickListener(mCallback28);
            this.boundView0.setOnLongClickListener(mCallback29);
        }
        // The title's style follows status and its text follows title, so either can change
        // without redoing the other.
        if ((dirtyFlags & 0x61L) != 0) {
            com.fensanix.mobile.support.binding.TaskBindingAdapterKt.setTaskImageView(this.statusIcon, viewModelStatus);
            com.fensanix.mobile.support.binding.TaskBindingAdapterKt.setStyleColorTitle(this.title, viewModelStatus);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Passes the Task_NoDescription string as the adapter's third argument, looked up from
            // the title view's resources on each title update.
            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTitleOrPlaceholder(this.title, viewModelTitle, this.title.getResources().getString(R.string.Task_NoDescription));
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Long-click callback with id 2, installed beside the click callback with id 1.
     */
    private final android.view.View.OnLongClickListener mCallback29;

    // Listener Impl
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Reads mView once so the null check and the call see the same holder; with no holder the
        // click does nothing.
        com.fensanix.mobile.ui.tasks.items.TaskItemViewHolder view = mView;
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;

        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.showChat();
        }
    }

    // Listener Impl
    @Override
    public final boolean _internalCallbackOnLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Reads mView once, as the click handler does, so a holder set to null concurrently cannot
        // be dereferenced.
        com.fensanix.mobile.ui.tasks.items.TaskItemViewHolder view = mView;
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view.showTask()
        boolean viewShowTask = false;

        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            viewShowTask = view.showTask();
        }
        // Returns showTask's result as the consumed flag, or false when there is no holder, which
        // leaves the long click unconsumed.
        return viewShowTask;
    }
}
