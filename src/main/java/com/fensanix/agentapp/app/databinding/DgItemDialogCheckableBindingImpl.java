/*
 * Binds a checkable dialog row to a view holder and a view model. Three LiveData values from the
 * view model drive the row's icon image, its title text and bold state, and whether the selected
 * marker is shown. A tap on the row is forwarded to the view holder. Setters and LiveData
 * observers only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and rewrites only the views whose bits are set, using the bit
 * meanings listed in the flag mapping at the end of the class.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click listener callback so that the single listener mCallback31 routes row taps
 * back into _internalCallbackOnClick.
 */
public class DgItemDialogCheckableBindingImpl extends DgItemDialogCheckableBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    /**
     * Both this and sViewsWithIds are null, so mapBindings handles no included layouts and no
     * extra id-only views; it collects only the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private final android.view.View.OnClickListener mCallback31;

    /**
     * mapBindings looks for 4 views in the root. The private constructor casts them as item at
     * index 0, icon at 1, title at 2 and selectedView at 3.
     */
    public DgItemDialogCheckableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DgItemDialogCheckableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots observed (checked, title, icon). It matches
        // localFieldId 0 to 2 in onFieldChange and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The views' tags are cleared once they are mapped, and setRootTag then marks only the
        // root with this binding.
        this.icon.setTag(null);
        this.item.setTag(null);
        this.selectedView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback31 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // Only invalidateAll sets bit 0x20, and the click listener is attached only under that
        // bit, so without this call the row would never respond to taps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the field's all-ones starting value. 0x20
                // alone is enough because it lies inside each of the masks 0x31, 0x32 and 0x34, so
                // the next bind rereads all three LiveData values.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings, which resets mDirtyFlags to
     * zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 2 and 3 select the view holder and the view model. Any other id returns false, so the
     * caller can tell the variable is not part of this layout. A value of the wrong type fails the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x8, which lies outside the 0x37 read mask, so a new view holder rewrites no
     * views. The click path reads mView at tap time instead.
     */
    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in 0x31, 0x32 and 0x34. A new view model therefore rereads checked, title and
     * icon, and moves all three LiveData registrations to the new instance's values.
     */
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true asks
        // the base class to schedule a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other id returns false and causes no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        // Same rule as for checked, but it marks bit 0x2, which the 0x32 title mask picks up.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
        // Same rule again with bit 0x4, read by the 0x34 icon mask.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock, so a change arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewHolder View = mView;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle = null;
        int viewModelIconGetValueInt0 = 0;
        int viewModelCheckedVisibilityViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelChecked = null;
        boolean viewModelCheckedGetValueBoolean = false;
        com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        java.lang.Boolean viewModelCheckedJavaLangObjectNull = null;
        java.lang.Integer viewModelTitleJavaLangObjectNull = null;
        int viewModelTitleGetValueInt0 = 0;
        boolean viewModelCheckedIsBold = false;
        java.lang.Integer viewModelIconJavaLangObjectNullViewModelIcon = null;

        // 0x37 combines the three LiveData bits, the view model bit and the full-invalidate bit.
        // For example, a title update sets 0x2, and 0x2 & 0x37 is nonzero. It then matches only
        // the 0x32 mask, so only the title is reread and only setTitle runs.
        if ((dirtyFlags & 0x37L) != 0) {


            // Mask 0x31 is checked (0x1), view model (0x10) and full invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                    // Slot 0 is pointed at whichever checked LiveData the current view model
                    // returns, so the observer follows view model swaps.
                    updateLiveDataRegistration(0, viewModelChecked);


                    // If the view model, its LiveData or the value is null, safeUnbox yields
                    // false. The marker then becomes INVISIBLE, keeping its layout space, and the
                    // title is not bold.
                    if (viewModelChecked != null) {
                        // read viewModel.checked.getValue()
                        viewModelCheckedJavaLangObjectNull = viewModelChecked.getValue();
                    }

                // read safeUnbox(viewModel.checked.getValue())
                viewModelCheckedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedJavaLangObjectNull);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelCheckedGetValueBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.checked.getValue() ? true : false
                viewModelCheckedIsBold = viewModelCheckedGetValueBoolean ? true : false;
                // read safeUnbox(viewModel.checked.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelCheckedVisibilityViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedJavaLangObjectNull)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Mask 0x32 covers title changes. A null title yields 0, which is still passed to
            // setTitle.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleJavaLangObjectNull = viewModelTitle.getValue();
                    }

                // read safeUnbox(viewModel.title.getValue())
                viewModelTitleGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleJavaLangObjectNull);
            }
            // Mask 0x34 covers icon changes. A null icon yields resource id 0 for
            // setImageResource.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(2, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconJavaLangObjectNullViewModelIcon = viewModelIcon.getValue();
                    }

                // read safeUnbox(viewModel.icon.getValue())
                viewModelIconGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconJavaLangObjectNullViewModelIcon);
            }
        }
        // All reads finish before any view is written. Each write reuses the mask of its read, so
        // a view is touched only when its source or the whole binding changed.
        if ((dirtyFlags & 0x34L) != 0) {

            this.icon.setImageResource(viewModelIconGetValueInt0);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.item.setOnClickListener(mCallback31);
        }
        // Visibility and bold both come from the one checked value computed above, so they always
        // change together.
        if ((dirtyFlags & 0x31L) != 0) {

            this.selectedView.setVisibility(viewModelCheckedVisibilityViewGONEViewVISIBLE);
            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setIsBold(this.title, viewModelCheckedIsBold);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTitle(this.title, viewModelTitleGetValueInt0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // View != null
        boolean ViewJavaLangObjectNull = false;
        // View
        com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewHolder View = mView;



        ViewJavaLangObjectNull = (View) != (null);
        // mView is copied to a local when the tap happens, so click() goes to the current holder.
        // A tap before setView, or after it is set to null, does nothing.
        if (ViewJavaLangObjectNull) {



            View.click();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.icon
        flag 3 (0x8L): View
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(viewModel.checked.getValue()) is false
        flag 7 (0x80L): safeUnbox(viewModel.checked.getValue()) is true
    flag mapping end*/
}
