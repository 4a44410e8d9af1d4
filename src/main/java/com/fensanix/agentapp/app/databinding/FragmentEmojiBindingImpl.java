/*
 * Binds the emoji dialog layout to an EmojiViewModel in both directions. The view model's query
 * LiveData fills the search EditText, its items LiveData fills the RecyclerView, and text typed
 * into the EditText is written back into the query. All pending work is kept in the bitmask
 * mDirtyFlags: 0x1 means the query value changed, 0x2 means the items value changed, 0x4 means a
 * new view model was set, and 0x8 means full invalidation. setViewModel and the LiveData callbacks
 * set bits and request a rebind. executeBindings then takes and clears the mask under the lock and
 * updates only the views whose bits are set.
 */
package com.fensanix.agentapp.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

public class FragmentEmojiBindingImpl extends FragmentEmojiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two divider views into binding slots 3 and 4 so mapBindings stores them in the
     * array, although no data is bound to them; slot 0 is the root, 1 the EditText and 2 the
     * RecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dividerTop, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the EditText text changes, via the watcher that executeBindings installs on
        // full invalidation. It copies the current text into viewModel.query and does nothing when
        // the view model or its query LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.query.getValue()
            //         is viewModel.query.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // localize variables for thread safety
            // viewModel
            com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel viewModel = mViewModel;
            // viewModel.query
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelQuery = viewModel.getQuery();
                if (viewModelQuery != null) {
                    // read viewModel.query.setValue((java.lang.String) callbackArg_0)
                    viewModelQuery.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    // Field variables.
    private long mDirtyFlags = -1L;

    public FragmentEmojiBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEmojiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed LiveData slots: slot 0 for query and slot 1 for
        // items, the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The views are already mapped into fields, so the tags that mapBindings used to find them
        // are cleared.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.searchEdit.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first pass fills both views and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8. The masks 0xd, 0xe and 0xf in executeBindings all
                // contain 0x8, so this flag alone makes every branch run.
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
        boolean variableSet = true;
        // Id 3 is the viewModel variable; the same id is passed to notifyPropertyChanged in
        // setViewModel.
        if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd (8|4|1) and 0xe (8|4|2), so a new view model rereads both query
            // and items and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is query and 1 is items.
        // Any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelQuery, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the query dirty. Returning
        // false for other ids requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem>> ViewModelItems, int fieldId) {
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
            // The mask is copied and zeroed inside the lock. A change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQueryGetValue = null;
        com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;
        java.util.List<com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fensanix.mobile.ui.dialogs.emoji.items.EmojiItem>> viewModelItems = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a new query value sets only 0x1. 0x1 & 0xd is non-zero, so the query is
            // reread. 0x1 & 0xe is zero, so the items branch and setItems are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelQuery = viewModel.getQuery();
                    }
                    // Moves slot 0's observer to the current query LiveData, or to null when there
                    // is no view model, so a replaced view model's old query no longer marks this
                    // binding dirty.
                    updateLiveDataRegistration(0, viewModelQuery);


                    if (viewModelQuery != null) {
                        // read viewModel.query.getValue()
                        viewModelQueryGetValue = viewModelQuery.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when the view model, its items LiveData or that LiveData's value is
            // null.
            com.fensanix.mobile.support.binding.RecyclerViewAdaptersKt.setItems(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // Because of that, a value that came from the inverse listener does not rewrite the
            // EditText or move its cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelQueryGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on 0x8, that is on construction or invalidateAll, so the watcher is
            // attached once rather than on every query change. Only the after-change listener is
            // supplied; the other three callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditandroidTextAttrChanged);
        }
    }
}
