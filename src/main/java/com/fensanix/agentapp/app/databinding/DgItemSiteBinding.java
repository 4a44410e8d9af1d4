/*
 * Abstract data-binding base for the dg_item_site row. It holds the name text view and two
 * bindable variables, a SiteItemViewHolder and a SiteItemViewModel, whose setters
 * DgItemSiteBindingImpl supplies. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind for R.layout.dg_item_site. The overloads without a component argument
 * pass DataBindingUtil's default component.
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

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.page.inbox.test.items.SiteItemViewHolder;
import com.fensanix.mobile.ui.page.inbox.test.items.SiteItemViewModel;

public abstract class DgItemSiteBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * Read by the click callback in DgItemSiteBindingImpl; when it is null, clicks on the row do
   * nothing.
   */
  @Bindable
  protected SiteItemViewHolder mView;

  /**
   * Supplies the name LiveData whose value fills the name view.
   */
  @Bindable
  protected SiteItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; DgItemSiteBindingImpl
   * passes 1, for the name LiveData.
   */
  protected DgItemSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setView(@Nullable SiteItemViewHolder view);

  @Nullable
  public SiteItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable SiteItemViewModel viewModel);

  @Nullable
  public SiteItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot through lets the caller add the row to root at inflation time, unlike
    // the overload below, which always inflates detached.
    return ViewDataBinding.<DgItemSiteBinding>inflateInternal(inflater, R.layout.dg_item_site, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemSiteBinding>inflateInternal(inflater, R.layout.dg_item_site, null, false, component);
  }

  public static DgItemSiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to a dg_item_site layout.
    return (DgItemSiteBinding)bind(component, view, R.layout.dg_item_site);
  }
}
