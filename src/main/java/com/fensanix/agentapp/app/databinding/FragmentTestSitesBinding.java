/*
 * Declares the data binding for the test sites layout, exposing recyclerView, title and the bound
 * TestSitesViewModel. The static inflate and bind methods go through ViewDataBinding for this
 * layout, using either DataBindingUtil's default component or one passed in. A subclass supplies
 * setViewModel and the logic that pushes model values into the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.page.inbox.test.TestSitesViewModel;

public abstract class FragmentTestSitesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @Bindable
  protected TestSitesViewModel mViewModel;

  protected FragmentTestSitesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable TestSitesViewModel viewModel);

  @Nullable
  public TestSitesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTestSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the component-taking overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSitesBinding>inflateInternal(inflater, R.layout.fragment_test_sites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestSitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestSitesBinding>inflateInternal(inflater, R.layout.fragment_test_sites, null, false, component);
  }

  public static FragmentTestSitesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestSitesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (FragmentTestSitesBinding)bind(component, view, R.layout.fragment_test_sites);
  }
}
