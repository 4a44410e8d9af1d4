/*
 * Declares the data-binding class for the dg_item_transfer_group row: an EmojiTextView avatar,
 * description and name views, plus two bindable variables, a group row holder and a view model.
 * The setters are abstract so a concrete binding can mark the change and rebind, while the getters
 * return the stored fields. The inflate and bind methods hand the dg_item_transfer_group layout id
 * to ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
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
import androidx.emoji.widget.EmojiTextView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewHolder;
import com.fensanix.mobile.ui.chat.transfer.pages.groups.item.GroupItemViewModel;

public abstract class DgItemTransferGroupBinding extends ViewDataBinding {
  @NonNull
  public final EmojiTextView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * Set through setView and read back with getView; the bindable marker lets changes be announced
   * to observers.
   */
  @Bindable
  protected GroupItemViewHolder mView;

  /**
   * Set through setViewModel; the concrete binding reads the row's data from it.
   */
  @Bindable
  protected GroupItemViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its observer slots from it.
   */
  protected DgItemTransferGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiTextView avatar, TextView description, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.description = description;
    this.name = name;
  }

  public abstract void setView(@Nullable GroupItemViewHolder view);

  @Nullable
  public GroupItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable GroupItemViewModel viewModel);

  @Nullable
  public GroupItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemTransferGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Non-deprecated path into a container; it adds the default component and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemTransferGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is inflated with root as its parent; attachToRoot decides whether it is also added
    // to root.
    return ViewDataBinding.<DgItemTransferGroupBinding>inflateInternal(inflater, R.layout.dg_item_transfer_group, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemTransferGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemTransferGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a
    // container.
    return ViewDataBinding.<DgItemTransferGroupBinding>inflateInternal(inflater, R.layout.dg_item_transfer_group, null, false, component);
  }

  @NonNull
  public static DgItemTransferGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemTransferGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The static helper returns the base ViewDataBinding, hence the cast. It fails if the view did
    // not come from dg_item_transfer_group.
    return (DgItemTransferGroupBinding)bind(component, view, R.layout.dg_item_transfer_group);
  }
}
