/*
 * Binds the dialog option row to an option view holder and view model. Title, icon and type
 * LiveData values drive the title text, the icon image, and an option-type style applied to both
 * the icon and the title. A row tap calls click() on the view holder. Changes only set bits in
 * mDirtyFlags and request a rebind; executeBindings clears the bits under the lock and rewrites
 * the matching views, following the flag mapping at the end of the class.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback interface so that mCallback47 can route row taps into
 * _internalCallbackOnClick.
 */
public class DgItemDialogOptionBindingImpl extends DgItemDialogOptionBinding implements com.fensanix.agentapp.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private final android.view.View.OnClickListener mCallback47;

    public DgItemDialogOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: item at index 0, icon at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DgItemDialogOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots are observed: title in slot 0, icon in slot 1, type in slot 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.item.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.fensanix.agentapp.app.generated.callback.OnClickListener(this, 1);
        // The click listener is attached only under bit 0x20, and only invalidateAll sets that
        // bit, so this first full invalidation is what wires up taps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside the masks 0x31, 0x32 and 0x34, so one full invalidation rereads
                // title, icon and type.
                mDirtyFlags = 0x20L;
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

    /**
     * Id 2 is the view holder and id 3 the view model. Other ids return false, and a value of the
     * wrong type fails its cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setView((com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is outside the 0x37 read mask, so swapping the holder rewrites no views. Taps read
     * mView when they happen.
     */
    public void setView(@Nullable com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in all three masks, so a new view model rereads every LiveData and moves the
     * observers to the new instance.
     */
    public void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order here differs from the checkable row: 0 is title, 1 icon, 2 type. A true
        // result schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelType((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Other ids return false and are ignored.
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
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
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
    private boolean onChangeViewModelType(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelType, int fieldId) {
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
        // Bits are taken and cleared in one locked step, so updates during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder View = mView;
        java.lang.Integer viewModelIconJavaLangObjectNull = null;
        com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel viewModel = mViewModel;
        int viewModelTitleGetValueInt0 = 0;
        int viewModelIconGetValueInt0 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelType = null;
        java.lang.Integer viewModelTitleJavaLangObjectNull = null;
        java.lang.Integer viewModelTypeGetValueInt0 = null;

        // For example, a type update sets 0x4. It matches only mask 0x34, so only the type is
        // reread, and only the two setOptionType calls run.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleJavaLangObjectNull = viewModelTitle.getValue();
                    }

                // read safeUnbox(viewModel.title.getValue())
                viewModelTitleGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateLiveDataRegistration(1, viewModelIcon);


                    if (viewModelIcon != null) {
                        // read viewModel.icon.getValue()
                        viewModelIconJavaLangObjectNull = viewModelIcon.getValue();
                    }

                // read safeUnbox(viewModel.icon.getValue())
                viewModelIconGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                    // Unlike title and icon, the type stays a nullable Integer here. It is unboxed
                    // only at the write, where null becomes 0.
                    updateLiveDataRegistration(2, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.getValue()
                        viewModelTypeGetValueInt0 = viewModelType.getValue();
                    }
            }
        }
        // When icon and type are both dirty, such as after a new view model, setImageResource runs
        // before setOptionType is applied to the icon.
        if ((dirtyFlags & 0x32L) != 0) {

            this.icon.setImageResource(viewModelIconGetValueInt0);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The same type value is passed to the image adapter for the icon and to the text
            // adapter for the title.
            com.fensanix.mobile.support.binding.ImageBindingAdapterKt.setOptionType(this.icon, androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeGetValueInt0));
            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setOptionType(this.title, androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeGetValueInt0));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.item.setOnClickListener(mCallback47);
        }
        // When title and type are both dirty, setTitle runs after setOptionType has already been
        // applied to the title.
        if ((dirtyFlags & 0x31L) != 0) {

            com.fensanix.mobile.support.binding.TextViewBindingAdaptersKt.setTitle(this.title, viewModelTitleGetValueInt0);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder View = mView;
        // View != null
        boolean ViewJavaLangObjectNull = false;



        ViewJavaLangObjectNull = (View) != (null);
        // A tap with no view holder set does nothing; otherwise click() goes to the holder current
        // at tap time.
        if (ViewJavaLangObjectNull) {



            View.click();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.type
        flag 3 (0x8L): View
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
