/*
 * Abstract data-binding base for the dg_item_task row. It holds the avatar and status icon images,
 * the date, title and name text views, and the bindable TaskItemViewHolder and TaskItemViewModel,
 * whose setters DgItemTaskBindingImpl supplies. Each static inflate and bind overload delegates to
 * ViewDataBinding for R.layout.dg_item_task. When no component is passed, they use
 * DataBindingUtil's default component.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.message.view.SpannableTextView;
import com.fensanix.mobile.ui.tasks.items.TaskItemViewHolder;
import com.fensanix.mobile.ui.tasks.items.TaskItemViewModel;

public abstract class DgItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView date;

  /**
   * A SpannableTextView, filled by the task client adapter in DgItemTaskBindingImpl from the Task
   * value rather than from a plain string.
   */
  @NonNull
  public final SpannableTextView name;

  @NonNull
  public final AppCompatImageView statusIcon;

  /**
   * Written by two adapters in DgItemTaskBindingImpl: one styles it from the status, and another
   * sets its text from the title.
   */
  @NonNull
  public final TextView title;

  /**
   * Target of both the root click and long-click callbacks; when it is null, clicks do nothing and
   * long clicks return false.
   */
  @Bindable
  protected TaskItemViewHolder mView;

  /**
   * Supplies the status, title, task and avatar LiveData that drive every view update in the Impl.
   */
  @Bindable
  protected TaskItemViewModel mViewModel;

  /**
   * Argument order must match the field assignments below; the Impl pulls each view from its own
   * index of its bindings array, not in sequence.
   */
  protected DgItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, AppCompatTextView date, SpannableTextView name,
      AppCompatImageView statusIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.date = date;
    this.name = name;
    this.statusIcon = statusIcon;
    this.title = title;
  }

  public abstract void setView(@Nullable TaskItemViewHolder view);

  @Nullable
  public TaskItemViewHolder getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable TaskItemViewModel viewModel);

  @Nullable
  public TaskItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DgItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot through lets the caller add the row to root at inflation time, unlike
    // the overload below, which always inflates detached.
    return ViewDataBinding.<DgItemTaskBinding>inflateInternal(inflater, R.layout.dg_item_task, root, attachToRoot, component);
  }

  @NonNull
  public static DgItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DgItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DgItemTaskBinding>inflateInternal(inflater, R.layout.dg_item_task, null, false, component);
  }

  public static DgItemTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DgItemTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dg_item_task.
    return (DgItemTaskBinding)bind(component, view, R.layout.dg_item_task);
  }
}
