/*
 * Abstract data binding for the tasks layout. It holds the layout's views as final fields and the
 * TasksViewModel variable, while a concrete subclass implements setViewModel and the view updates.
 * Every inflate and bind factory goes through ViewDataBinding with R.layout.fragment_tasks.
 * Overloads without a component argument pass DataBindingUtil's default component, and the
 * deprecated ones take it explicitly.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.tasks.TasksViewModel;

public abstract class FragmentTasksBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final RecyclerView remindersRecyclerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final SwipeRefreshLayout taskRefreshView;

  @Bindable
  protected TasksViewModel mViewModel;

  protected FragmentTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyDescription, ImageView emptyImage, TextView emptyTitle, Guideline endGuideline,
      RecyclerView remindersRecyclerView, Guideline startGuideline,
      SwipeRefreshLayout taskRefreshView) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.endGuideline = endGuideline;
    this.remindersRecyclerView = remindersRecyclerView;
    this.startGuideline = startGuideline;
    this.taskRefreshView = taskRefreshView;
  }

  /**
   * Concrete subclasses store the view model and schedule a rebind so the views reflect it.
   */
  public abstract void setViewModel(@Nullable TasksViewModel viewModel);

  @Nullable
  public TasksViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view tree is added to root. The result is the binding
    // for that tree, typed by the generic argument.
    return ViewDataBinding.<FragmentTasksBinding>inflateInternal(inflater, R.layout.fragment_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentTasksBinding>inflateInternal(inflater, R.layout.fragment_tasks, null, false, component);
  }

  @NonNull
  public static FragmentTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the tasks layout, so the binding
    // returned is a FragmentTasksBinding.
    return (FragmentTasksBinding)bind(component, view, R.layout.fragment_tasks);
  }
}
