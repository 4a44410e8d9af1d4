/*
 * Abstract binding for the reaction picker page layout, exposing its recycler view and a bindable
 * ReactionPageViewModel. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_reactions_page, and every bind overload ends in the inherited bind by layout
 * id. The overloads without a component pass DataBindingUtil's default component, and the subclass
 * implements setViewModel.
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

import com.fensanix.agentapp.app.R;

/**
 * Abstract data binding for fragment_reactions_page. inflateInternal and bind return FragmentReactionsPageBindingImpl.
 */
public abstract class FragmentReactionsPageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Only the subclass's setViewModel writes this field; getViewModel reads it back and returns
   * null until a view model is set.
   */
  @Bindable
  protected com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can watch; the recycler view comes
   * from the mapped views.
   */
  protected FragmentReactionsPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageViewModel viewModel);

  @Nullable
  public com.fensanix.mobile.ui.dialogs.reactions.choose.page.ReactionPageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReactionsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReactionsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReactionsPageBinding>inflateInternal(inflater, R.layout.fragment_reactions_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReactionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReactionsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is neither attached nor given a parent's layout parameters.
    return ViewDataBinding.<FragmentReactionsPageBinding>inflateInternal(inflater, R.layout.fragment_reactions_page, null, false, component);
  }

  public static FragmentReactionsPageBinding bind(@NonNull View view) {
    // view must be the root of a fragment_reactions_page layout, because the binding is looked up
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReactionsPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReactionsPageBinding)bind(component, view, R.layout.fragment_reactions_page);
  }
}
