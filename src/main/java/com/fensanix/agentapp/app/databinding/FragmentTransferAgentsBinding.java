/*
 * Declares the abstract data binding for the transfer agents layout: the empty-state group with
 * its image and texts, a not-found text, the agents list, and a bindable TransferViewModel. The
 * inflate and bind factories all go through ViewDataBinding, which supplies the concrete subclass
 * for this layout; FragmentTransferAgentsBindingImpl fills these fields and implements
 * setViewModel. The overloads without a component argument pass DataBindingUtil's default
 * component.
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

public abstract class FragmentTransferAgentsBinding extends ViewDataBinding {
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

  /**
   * Holds the last model given to setViewModel; getViewModel returns it as is, and it stays null
   * until one is set.
   */
  @Bindable
  protected TransferViewModel mViewModel;

  protected FragmentTransferAgentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * The subclass stores the model and schedules a rebind, so the views update on the next binding
   * pass rather than at once.
   */
  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTransferAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only takes part in attaching when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTransferAgentsBinding>inflateInternal(inflater, R.layout.fragment_transfer_agents, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the root view itself.
    return ViewDataBinding.<FragmentTransferAgentsBinding>inflateInternal(inflater, R.layout.fragment_transfer_agents, null, false, component);
  }

  public static FragmentTransferAgentsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferAgentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind helper maps the view against the fragment_transfer_agents layout ID, and the
    // result is cast to this binding type.
    return (FragmentTransferAgentsBinding)bind(component, view, R.layout.fragment_transfer_agents);
  }
}
