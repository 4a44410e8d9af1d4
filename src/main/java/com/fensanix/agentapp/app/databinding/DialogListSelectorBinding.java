/*
 * Holds the title TextView and RecyclerView handles and the bindable ListSelectorViewModel for the
 * dialog_list_selector layout. It also provides the inflate and bind entry points, all tied to
 * R.layout.dialog_list_selector. The overloads not marked deprecated pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract so the concrete subclass can
 * mark both the title and the list as dirty.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.select.ListSelectorViewModel;

public abstract class DialogListSelectorBinding extends ViewDataBinding {

    /**
     * Final handles, assigned once in the constructor from the mapped views.
     */
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView title;
    /**
     * Source of both the title text and the list of ListSelectorItem entries.
     */
    @Bindable
    protected ListSelectorViewModel mViewModel;

    protected DialogListSelectorBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , RecyclerView recyclerView, TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Nullable
    public ListSelectorViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable ListSelectorViewModel viewModel);

    @NonNull
    public static DialogListSelectorBinding inflate(@Nullable LayoutInflater inflater) {
        // No parent, not attached, default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogListSelectorBinding inflate(@Nullable LayoutInflater inflater, Object binding) {
        return inflate(inflater, (ViewGroup) null, false, binding);
    }

    @NonNull
    public static DialogListSelectorBinding inflate(@Nullable LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogListSelectorBinding inflate(@Nullable LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object binding) {
        // Inflates the layout and returns the binding tied to its root.
        return ViewDataBinding.<DialogListSelectorBinding>inflateInternal(inflater, R.layout.dialog_list_selector, root, attachToRoot, binding);
    }

    @NonNull
    public static DialogListSelectorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogListSelectorBinding bind(View view, Object binding) {
        // The cast holds only if the binding found for this layout id is of this type.
        return (DialogListSelectorBinding)bind(binding, view, R.layout.dialog_list_selector);
    }
}
