/*
 * Binds the group notifications dialog: the RecyclerView shows the options of a
 * GroupNotificationsViewModel, and a click on the overlay dismisses the GroupNotificationsDialog
 * held in mView. The setters and the observed options LiveData record dirty bits and request a
 * rebind. executeBindings reads options again whenever the options, view-model or invalidate-all
 * bit is set, and attaches the click listener only on an invalidate-all pass. A click goes through
 * mCallback1 to _internalCallbackOnClick, which reads mView at click time, so setting the view
 * needs no widget update.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.generated.callback.OnClickListener;
import com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt;
import com.fensanix.mobile.ui.dialogs.items.DialogItem;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsViewModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class DialogGroupNotificationsBindingImpl extends DialogGroupNotificationsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
            // cardView has an id but no binding expression, so it is found through this table and
            // placed in slot 2 of the bindings array.
            sViewsWithIds.put(R.id.cardView, 2);
    }
    // listeners
    private final View.OnClickListener mCallback1;

    public DialogGroupNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: slot 0 is the root ConstraintLayout used as overlay, slot 1 the
        // RecyclerView, slot 2 the CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGroupNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CardView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets only 0x8, the single bit that attaches the click listener. The first pass therefore
        // both fills the list and wires the overlay.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 2 and 3 are handled; any other id returns false.
        boolean variableSet = true;
        // 2: view, 3: viewModel
        if (2 == variableId) {
            setView((GroupNotificationsDialog) variable);
        }
        else if (3 == variableId) {
            setViewModel((GroupNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable GroupNotificationsDialog View) {
        this.mView = View;
        synchronized(this) {
            // 0x2 is in neither mask used by executeBindings (0xd and 0x8), so a new view changes
            // no widget; only later clicks see it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable GroupNotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside 0xd (0x1 | 0x4 | 0x8), so the next pass reads options from the new
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptions((LiveData<List<DialogItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptions(LiveData<List<DialogItem>> ViewModelOptions, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            // fieldId 0 means the LiveData value changed; other ids return false and mark nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Copy and clear under the lock, so bits set during this pass trigger a new pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // view
        GroupNotificationsDialog view = mView;
        // viewModel
        GroupNotificationsViewModel viewModel = mViewModel;
        // viewModel.options
        LiveData<List<DialogItem>> viewModelOptions = null;
        // viewModel.options.getValue()
        List<DialogItem> viewModelOptionsGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.options
                    viewModelOptions = viewModel.getOptions();
                }
                // A null LiveData is registered too, which stops observation of the one from an
                // earlier view model.
                updateLiveDataRegistration(0, viewModelOptions);

                if (viewModelOptions != null) {
                    // read viewModel.options.getValue()
                    viewModelOptionsGetValue = viewModelOptions.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on an invalidate-all pass. The listener stays attached afterwards because
            // mCallback1 never changes.
            this.overlay.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelOptionsGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // view
        GroupNotificationsDialog view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;

        // sourceId is not checked because mCallback1 is the only callback. With no view set, the
        // click does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            // view::dismiss()
            view.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.options
        flag 1 (0x2L): view
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
