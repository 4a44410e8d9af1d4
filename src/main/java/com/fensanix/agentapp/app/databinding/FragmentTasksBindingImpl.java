/*
 * Connects a tasks screen layout to a TasksViewModel. Three LiveData values from the model
 * (progress, tasksList, isEmptyTasks) drive the swipe-refresh spinner, the recycler's pagination
 * list, and whether the empty-state views or the list are shown. Setting the model, or a change in
 * one of those LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes those bits under the lock and applies only the groups whose bits are set. A pull to
 * refresh comes back through refreshCallback into _internalCallbackOnRefresh, which calls
 * loadTasks on whatever model is current at that moment.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.agentapp.app.R;

public class FragmentTasksBindingImpl extends FragmentTasksBinding implements com.fensanix.agentapp.app.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, so mapBindings still places them
        // in the bindings array. The two guidelines take slots 6 and 7, after the bound views in
        // slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.startGuideline, 6);
        sViewsWithIds.put(R.id.endGuideline, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshCallback;

    public FragmentTasksBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 8 slots: the root and five bound views (0 to 5) plus the two
        // guidelines taken from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTasksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching registration ids 0, 1 and 2 used by
        // updateLiveDataRegistration and onFieldChange. The cast arguments must follow the order
        // of the superclass constructor parameters.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Resets each bound view's tag to null once the view has been captured in its field.
        this.emptyDescription.setTag(null);
        this.emptyImage.setTag(null);
        this.emptyTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remindersRecyclerView.setTag(null);
        this.taskRefreshView.setTag(null);
        setRootTag(root);
        // listeners
        refreshCallback = new com.fensanix.agentapp.app.generated.callback.OnRefreshListener(this, 1);
        // Schedules the first full bind, so every view gets its initial state from the model, or
        // from defaults when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough. Every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c, 0x10) contains it, so all groups are
                // reapplied.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending as long as any dirty bit is set. There are no nested bindings
            // to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.tasks.TasksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.tasks.TasksViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x19, 0x1a and 0x1c, so all three LiveData are re-read
            // from the new model. It does not match 0x10, so the refresh listener is not attached
            // again.
            mDirtyFlags |= 0x8L;
        }
        // Notifies property 3 to observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is progress, 1 is
        // tasksList, 2 is isEmptyTasks. Any other slot is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTasksList((androidx.lifecycle.LiveData<com.fensanix.mobile.ui.tasks.adapter.TasksItemsList>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmptyTasks((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        // Only fieldId 0 marks progress dirty. Returning true asks for a rebind, while false
        // leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTasksList(androidx.lifecycle.LiveData<com.fensanix.mobile.ui.tasks.adapter.TasksItemsList> ViewModelTasksList, int fieldId) {
        // Same rule as for progress, but marks bit 0x2 so only the tasksList group (mask 0x1a) is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyTasks(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyTasks, int fieldId) {
        // Same rule, marking bit 0x4 so the visibility group (mask 0x1c) is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change arriving during this bind then
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelProgressGetValue = null;
        int viewModelIsEmptyTasksViewGONEViewVISIBLE = 0;
        com.fensanix.mobile.ui.tasks.adapter.TasksItemsList viewModelTasksListGetValue = null;
        java.lang.Boolean viewModelIsEmptyTasksGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = false;
        androidx.lifecycle.LiveData<com.fensanix.mobile.ui.tasks.adapter.TasksItemsList> viewModelTasksList = null;
        int viewModelIsEmptyTasksViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyTasksGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelProgress = null;
        com.fensanix.mobile.ui.tasks.TasksViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmptyTasks = null;

        // 0x1f covers bits 0 to 4, so nothing is read from the model when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is progress, model and invalidate. If only tasksList changed (0x2), then 0x2 &
            // 0x19 is 0 and progress is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.progress
                    viewModelProgress = viewModel != null ? viewModel.getProgress() : null;
                    // Moves the observer in slot 0 to the current progress LiveData, or drops it
                    // when that is null, so later changes return through onFieldChange. safeUnbox
                    // then turns a null value into false.
                    updateLiveDataRegistration(0, viewModelProgress);
                    // read viewModel.progress.getValue()
                    viewModelProgressGetValue = viewModelProgress != null ? viewModelProgress.getValue() : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
            // 0x1a is tasksList, model and invalidate. With no model or no value, the list stays
            // null.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.tasksList
                    viewModelTasksList = viewModel != null ? viewModel.getTasksList() : null;
                    updateLiveDataRegistration(1, viewModelTasksList);

                    // read viewModel.tasksList.getValue()
                    if (viewModelTasksList != null)
                        viewModelTasksListGetValue = viewModelTasksList.getValue();
            }
            // 0x1c is isEmptyTasks, model and invalidate. A null model or value unboxes to false,
            // which counts as not empty.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.isEmptyTasks
                    viewModelIsEmptyTasks = viewModel != null ? viewModel.isEmptyTasks() : null;
                    updateLiveDataRegistration(2, viewModelIsEmptyTasks);
                    // read viewModel.isEmptyTasks.getValue()
                    viewModelIsEmptyTasksGetValue = viewModelIsEmptyTasks != null ? viewModelIsEmptyTasks.getValue() : null;

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyTasks.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyTasksGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyTasksGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyTasksGetValue) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyTasks.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsEmptyTasksViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyTasksGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyTasks.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsEmptyTasksViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsEmptyTasksGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // The two visibilities are opposites. If isEmptyTasks is true, the three empty views
        // become VISIBLE and the list GONE; if it is false or null, the reverse.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.emptyDescription.setVisibility(viewModelIsEmptyTasksViewVISIBLEViewGONE);
            this.emptyImage.setVisibility(viewModelIsEmptyTasksViewVISIBLEViewGONE);
            this.emptyTitle.setVisibility(viewModelIsEmptyTasksViewVISIBLEViewGONE);
            this.remindersRecyclerView.setVisibility(viewModelIsEmptyTasksViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when there is no model or the LiveData has no value yet.
            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setPaginationList(this.remindersRecyclerView, viewModelTasksListGetValue);
        }
        // Only a full invalidate attaches the listener. This is enough because the callback reads
        // mViewModel when the swipe happens, not when it is attached.
        if ((dirtyFlags & 0x10L) != 0) {

            this.taskRefreshView.setOnRefreshListener(this.refreshCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Shows the spinner while progress is true; null counts as false, which stops it.
            this.taskRefreshView.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // Uses the model current at the time of the swipe. If none is set, the swipe does nothing.
        // sourceId is not read, because this class registers one listener.
        com.fensanix.mobile.ui.tasks.TasksViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.loadTasks();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progress
        flag 1 (0x2L): viewModel.tasksList
        flag 2 (0x4L): viewModel.isEmptyTasks
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
