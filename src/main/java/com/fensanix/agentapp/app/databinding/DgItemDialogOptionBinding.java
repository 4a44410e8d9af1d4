/*
 * Abstract binding for the dialog option row. It holds the icon, item and title views along with
 * bindable view holder and view model fields, and its static inflate and bind methods produce the
 * concrete binding for the dg_item_dialog_option layout. The overloads without a component pass
 * the default DataBindingUtil component on to the deprecated overloads that take it explicitly.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;

abstract public class DgItemDialogOptionBinding extends androidx.databinding.ViewDataBinding {
  /**
   * These two fields are written by the subclass setters, which also mark dirty bits. The getters
   * below just return them and trigger nothing.
   */
  @Bindable
  protected com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder mView;
  @Bindable
  protected com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel mViewModel;

  public final androidx.appcompat.widget.AppCompatImageView icon;
  public final androidx.constraintlayout.widget.ConstraintLayout item;
  public final android.widget.TextView title;
  /**
   * _localFieldCount tells the base class how many LiveData slots the subclass observes. The views
   * arrive already resolved from the inflated layout.
   */
  protected DgItemDialogOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, androidx.constraintlayout.widget.ConstraintLayout item, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.item = item;
    this.title = title;
  }
  public abstract void setView(@Nullable com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder View);
  @Nullable
  public com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewHolder getView() {
    return mView;
  }
  public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel ViewModel);
  @Nullable
  public com.fensanix.mobile.ui.dialogs.items.option.OptionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DgItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DgItemDialogOptionBinding>inflateInternal(inflater, R.layout.dg_item_dialog_option, root, attachToRoot, component);
  }
  @NonNull
  public static DgItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DgItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DgItemDialogOptionBinding>inflateInternal(inflater, R.layout.dg_item_dialog_option, null, false, component);
  }
  /**
   * Wraps an already inflated view. The cast assumes the view was inflated from
   * dg_item_dialog_option.
   */
  public static DgItemDialogOptionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DgItemDialogOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DgItemDialogOptionBinding)bind(component, view, R.layout.dg_item_dialog_option);
  }
}
