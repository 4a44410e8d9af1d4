/*
 * Holds the RecyclerView handle and the bindable MessageMenuViewModel for the dialog_message_menu
 * layout. It also provides the inflate and bind entry points, all tied to
 * R.layout.dialog_message_menu. The overloads not marked deprecated pass
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.menu.mesage.MessageMenuViewModel;

public abstract class DialogMessageMenuBinding extends ViewDataBinding {

    /**
     * Final, assigned once in the constructor; it is also the root of the layout.
     */
    @NonNull public final RecyclerView recyclerView;
    /**
     * Supplies the options shown in the list; the concrete subclass observes them.
     */
    @Bindable
    protected MessageMenuViewModel mViewModel;

    protected DialogMessageMenuBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public MessageMenuViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable MessageMenuViewModel viewModel);

    @NonNull
    public static DialogMessageMenuBinding inflate(@Nullable LayoutInflater inflater) {
        // No parent, not attached, default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMessageMenuBinding inflate(@Nullable LayoutInflater inflater, Object binding) {
        return inflate(inflater, (ViewGroup) null, false, binding);
    }

    @NonNull
    public static DialogMessageMenuBinding inflate(@Nullable LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMessageMenuBinding inflate(@Nullable LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object binding) {
        // Inflates the layout and returns the binding tied to its root.
        return ViewDataBinding.<DialogMessageMenuBinding>inflateInternal(inflater, R.layout.dialog_message_menu, root, attachToRoot, binding);
    }

    @NonNull
    public static DialogMessageMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMessageMenuBinding bind(View view, Object binding) {
        // The cast holds only if the binding found for this layout id is of this type.
        return (DialogMessageMenuBinding)bind(binding, view, R.layout.dialog_message_menu);
    }
}
