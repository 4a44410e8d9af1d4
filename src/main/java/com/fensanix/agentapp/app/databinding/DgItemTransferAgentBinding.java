/*
 * Declares the data-binding class for the dg_item_transfer_agent row. It holds three view fields
 * plus two bindable variables: a row holder in mView and a view model in mViewModel. The setters
 * are abstract so a subclass can record the change and schedule a rebind, while the getters simply
 * return the stored fields. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the concrete binding for that layout. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewHolder;
import com.fensanix.mobile.ui.chat.transfer.pages.agents.item.AgentItemViewModel;

public abstract class DgItemTransferAgentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * Written only through setView. The concrete binding reads it when the row is clicked.
   */
  @Bindable
  protected AgentItemViewHolder mView;

  /**
   * Source of the avatar and description values the concrete binding shows; replaced through
   * setViewModel.
   */
  @Bindable
  protected AgentItemViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * Impl in this package passes 2, one per LiveData it observes.
   */
  protected DgItemTransferAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, TextView description, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.description = description;
    this.name = name;
  }

  public abstract void setView(@Nullable AgentItemViewHolder view);

  @Nullable
  public AgentItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable AgentItemViewModel viewModel);

  @Nullable
  public AgentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemTransferAgentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; this is the non-deprecated entry point for inflating
    // into a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemTransferAgentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is inflated with root as its parent; attachToRoot decides whether it is also added
    // to root.
    return ViewDataBinding.<DgItemTransferAgentBinding>inflateInternal(inflater, R.layout.dg_item_transfer_agent, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemTransferAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemTransferAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<DgItemTransferAgentBinding>inflateInternal(inflater, R.layout.dg_item_transfer_agent, null, false, component);
  }

  @NonNull
  public static DgItemTransferAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemTransferAgentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind helper on ViewDataBinding returns the base type, hence the cast. It fails if
    // the view was not inflated from dg_item_transfer_agent.
    return (DgItemTransferAgentBinding)bind(component, view, R.layout.dg_item_transfer_agent);
  }
}
