/*
 * Declares the binding for the dialog_avatar_menu layout, holding the layout's RecyclerView and an
 * AvatarMenuViewModel. It leaves setViewModel, which must refresh the views, to a subclass. All
 * inflate and bind overloads end in ViewDataBinding with the R.layout.dialog_avatar_menu id, and
 * the shorter ones supply DataBindingUtil's default component.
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
import com.fensanix.mobile.ui.dialogs.menu.avatar.AvatarMenuViewModel;

public abstract class DialogAvatarMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected AvatarMenuViewModel mViewModel;

    protected DialogAvatarMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        // _localFieldCount tells the base class how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable AvatarMenuViewModel viewModel);

    @Nullable
    public AvatarMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAvatarMenuBinding>inflateInternal(inflater, R.layout.dialog_avatar_menu, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAvatarMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAvatarMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated root is not attached, the same as inflate(inflater,
        // null, false, component).
        return ViewDataBinding.<DialogAvatarMenuBinding>inflateInternal(inflater, R.layout.dialog_avatar_menu, null, false, component);
    }

    public static DialogAvatarMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAvatarMenuBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base class picks the binding from the layout id, which is what makes this cast hold.
        return (DialogAvatarMenuBinding)bind(component, view, R.layout.dialog_avatar_menu);
    }
}
