/*
 * Declares the data-binding type for the checkable dialog item layout dg_item_dialog_checkable. It
 * holds four views: icon, item, selectedView and title. It also keeps two bindable variables, a
 * view holder and a view model. The class is abstract, so every instance comes from inflate or
 * bind, both routed through the ViewDataBinding helpers with a binding component. The variables
 * are written only through setView and setViewModel, which a concrete subclass implements, and are
 * read back through the getters.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewHolder;
import com.fensanix.mobile.ui.dialogs.items.checkable.CheckableItemViewModel;

@SuppressWarnings("deprecation")
public abstract class DgItemDialogCheckableBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout item;

  /**
   * Backing field for setView; it stays null until a holder is set, and getView returns it as is.
   */
  @Bindable
  protected CheckableItemViewHolder mView;

  /**
   * Backing field for setViewModel; getViewModel returns null until a view model has been set.
   */
  @Bindable
  protected CheckableItemViewModel mViewModel;

  @NonNull
  public final AppCompatImageView selectedView;

  @NonNull
  public final TextView title;

  protected DgItemDialogCheckableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ConstraintLayout item, AppCompatImageView selectedView,
      TextView title) {
    // The component, root and local field count go to ViewDataBinding, which manages them; the
    // child views are stored in fields, so callers reach them without searching the view tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.item = item;
    this.selectedView = selectedView;
    this.title = title;
  }

  /**
   * Abstract: the subclass that inflation produces supplies the body that stores the holder in
   * mView.
   */
  public abstract void setView(CheckableItemViewHolder view);

  /**
   * Abstract like setView; the implementation behind this binding stores the value in mViewModel.
   */
  public abstract void setViewModel(CheckableItemViewModel viewModel);

  @Nullable
  public CheckableItemViewHolder getView() {
    return mView;
  }

  @Nullable
  public CheckableItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemDialogCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers can skip the deprecated overload
    // that takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemDialogCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the checkable item layout against root and returns the matching
    // binding, attaching it only when attachToRoot is true.
    return ViewDataBinding.<DgItemDialogCheckableBinding>inflateInternal(inflater, R.layout.dg_item_dialog_checkable, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemDialogCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, passing the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemDialogCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The fixed null parent and false flag give a detached item, whatever component is passed.
    return ViewDataBinding.<DgItemDialogCheckableBinding>inflateInternal(inflater, R.layout.dg_item_dialog_checkable, null, false, component);
  }

  public static DgItemDialogCheckableBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemDialogCheckableBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (DgItemDialogCheckableBinding)bind(component, view, R.layout.dg_item_dialog_checkable);
  }
}
