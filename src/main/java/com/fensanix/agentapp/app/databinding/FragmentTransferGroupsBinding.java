/*
 * Abstract binding for the transfer groups layout. It holds six view references (the empty-state
 * texts and image, their Group, a not-found text and a recycler) plus a bindable
 * TransferViewModel. Every static inflate and bind factory resolves to
 * R.layout.fragment_transfer_groups. FragmentTransferGroupsBindingImpl supplies setViewModel and
 * the binding logic.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.transfer.TransferViewModel;

public abstract class FragmentTransferGroupsBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Group emptyView;

  @NonNull
  public final TextView notFoundView;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected TransferViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. It is passed through
   * unchanged to ViewDataBinding.
   */
  protected FragmentTransferGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyDescription, ImageView emptyImage, TextView emptyTitle, Group emptyView,
      TextView notFoundView, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.notFoundView = notFoundView;
    this.recycler = recycler;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransferGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is true, the
    // view is attached to root.
    return ViewDataBinding.<FragmentTransferGroupsBinding>inflateInternal(inflater, R.layout.fragment_transfer_groups, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the view is not attached
    // anywhere.
    return ViewDataBinding.<FragmentTransferGroupsBinding>inflateInternal(inflater, R.layout.fragment_transfer_groups, null, false, component);
  }

  public static FragmentTransferGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout, using the given component.
    return (FragmentTransferGroupsBinding)bind(component, view, R.layout.fragment_transfer_groups);
  }
}
