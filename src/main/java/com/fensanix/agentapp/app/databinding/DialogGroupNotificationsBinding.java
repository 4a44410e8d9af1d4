/*
 * Holds the view handles and bindable variables for the dialog_group_notifications layout, plus
 * the static ways to get a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.dialog_group_notifications, and each bind overload ends in ViewDataBinding.bind with
 * the same id. The overloads not marked deprecated pass DataBindingUtil.getDefaultComponent() as
 * the component. The setters are abstract so the concrete subclass can record which bindings need
 * redrawing.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsDialog;
import com.fensanix.mobile.ui.dialogs.notifications.GroupNotificationsViewModel;

public abstract class DialogGroupNotificationsBinding extends ViewDataBinding {

    /**
     * These handles are final and set once in the constructor from the mapped layout, so they
     * never change for a binding instance.
     */
    @NonNull public final CardView cardView;
    @NonNull public final ConstraintLayout overlay;
    @NonNull public final RecyclerView recyclerView;
    /**
     * mView is only used when the overlay is clicked; mViewModel supplies the list contents.
     */
    @Bindable
    protected GroupNotificationsDialog mView;
    @Bindable
    protected GroupNotificationsViewModel mViewModel;

    protected DialogGroupNotificationsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount
        , CardView cardView, ConstraintLayout overlay, RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public GroupNotificationsDialog getView() {
        return mView;
    }
    public abstract void setView(@Nullable GroupNotificationsDialog view);

    @Nullable
    public GroupNotificationsViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable GroupNotificationsViewModel viewModel);

    @NonNull
    public static DialogGroupNotificationsBinding inflate(@Nullable LayoutInflater inflater) {
        // Shortest form: no parent, not attached, default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGroupNotificationsBinding inflate(@Nullable LayoutInflater inflater, Object binding) {
        // A null parent with attachToRoot false means no parent layout params are applied to the
        // inflated root.
        return inflate(inflater, (ViewGroup) null, false, binding);
    }

    @NonNull
    public static DialogGroupNotificationsBinding inflate(@Nullable LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGroupNotificationsBinding inflate(@Nullable LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object binding) {
        return ViewDataBinding.<DialogGroupNotificationsBinding>inflateInternal(inflater, R.layout.dialog_group_notifications, root, attachToRoot, binding);
    }

    @NonNull
    public static DialogGroupNotificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGroupNotificationsBinding bind(View view, Object binding) {
        // Binds a view that is already inflated. The cast holds only if the binding returned for
        // this layout id is of this type.
        return (DialogGroupNotificationsBinding)bind(binding, view, R.layout.dialog_group_notifications);
    }
}
