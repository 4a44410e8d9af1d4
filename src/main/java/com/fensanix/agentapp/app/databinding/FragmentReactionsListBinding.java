/*
 * Data binding base for fragment_reactions_list, holding one RecyclerView and one bindable
 * variable, the reactions list view model. A concrete subclass passes the RecyclerView to the
 * constructor and implements setViewModel, while getViewModel only reads the protected field. The
 * static methods inflate the layout or attach to an existing view. The forms without a component
 * supply DataBindingUtil's default one.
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
 * Abstract data binding for fragment_reactions_list. inflateInternal and bind return FragmentReactionsListBindingImpl.
 */
public abstract class FragmentReactionsListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected com.fensanix.mobile.ui.chat.reactions.ReactionsListViewModel mViewModel;

  protected FragmentReactionsListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Accepts null to drop the current view model.
   */
  public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.chat.reactions.ReactionsListViewModel viewModel);

  @Nullable
  public com.fensanix.mobile.ui.chat.reactions.ReactionsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentReactionsListBinding>inflateInternal(inflater, R.layout.fragment_reactions_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReactionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReactionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReactionsListBinding>inflateInternal(inflater, R.layout.fragment_reactions_list, null, false, component);
  }

  public static FragmentReactionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReactionsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_reactions_list, since that layout id picks
    // the binding class the base builds.
    return (FragmentReactionsListBinding)bind(component, view, R.layout.fragment_reactions_list);
  }
}
