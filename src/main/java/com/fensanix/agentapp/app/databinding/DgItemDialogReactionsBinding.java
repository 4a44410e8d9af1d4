/*
 * Abstract binding for the reactions item layout. It exposes the layout's RecyclerView and a
 * bindable ReactionsItemViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.dg_item_dialog_reactions. Overloads
 * without a component pass DataBindingUtil's default component. setViewModel is left abstract;
 * DgItemDialogReactionsBindingImpl stores the value in mViewModel, which getViewModel returns as
 * is.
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
import com.fensanix.mobile.ui.dialogs.items.reactions.ReactionsItemViewModel;

public abstract class DgItemDialogReactionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ReactionsItemViewModel mViewModel;

  protected DgItemDialogReactionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    // _localFieldCount tells the base class how many observable slots the subclass registers
    // LiveData in.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ReactionsItemViewModel viewModel);

  @Nullable
  public ReactionsItemViewModel getViewModel() {
    // Returns null until setViewModel has been called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static DgItemDialogReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemDialogReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<DgItemDialogReactionsBinding>inflateInternal(inflater, R.layout.dg_item_dialog_reactions, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemDialogReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemDialogReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and the view is not attached.
    return ViewDataBinding.<DgItemDialogReactionsBinding>inflateInternal(inflater, R.layout.dg_item_dialog_reactions, null, false, component);
  }

  public static DgItemDialogReactionsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemDialogReactionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, so the view must come from
    // R.layout.dg_item_dialog_reactions.
    return (DgItemDialogReactionsBinding)bind(component, view, R.layout.dg_item_dialog_reactions);
  }
}
