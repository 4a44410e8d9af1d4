/*
 * Declares the data binding for fragment_edit_task, with 33 final references to its views and two
 * bindable variables for an EditTaskFragment and an EditTaskViewModel. The views cover text, date
 * and time inputs with their input layouts, plain View fields dateHover and timeHover, and a
 * FlexboxLayout named timePresets. They also include eight text views from in10min through inWeek,
 * an assigned agent block, complete, delete and save controls, a notification checkbox and a
 * wrongTime text. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.fragment_edit_task and cast the result to this type.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.tasks.edit.EditTaskFragment;
import com.fensanix.mobile.ui.tasks.edit.EditTaskViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data binding base for fragment_edit_task. FragmentEditTaskBindingImpl fills these view fields
 * and drives the two bindable variables, view and viewModel.
 */
@SuppressWarnings("unused")
public abstract class FragmentEditTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * A plain ImageView, unlike arrow, which is an AppCompatImageView. A subclass must cast its slot
   * to exactly these types.
   */
  @NonNull
  public final ImageView assignedAgentAvatar;

  @NonNull
  public final TextView assignedAgentLabel;

  @NonNull
  public final TextView assignedAgentName;

  @NonNull
  public final ImageView assignedAgentStatus;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be one for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final ConstraintLayout assignedAgentView;

  @NonNull
  public final MaterialButton complete;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextInputLayout dateHint;

  /**
   * Declared as View, so any view type with this id fits; the same holds for timeHover.
   */
  @NonNull
  public final View dateHover;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final LinearLayout importance;

  /**
   * One of eight TextViews, in10min through inWeek. Their constructor order is alphabetical rather
   * than by duration, so in30min comes after in2hour.
   */
  @NonNull
  public final TextView in10min;

  @NonNull
  public final TextView in1hour;

  @NonNull
  public final TextView in2hour;

  @NonNull
  public final TextView in30min;

  @NonNull
  public final TextView in4hour;

  @NonNull
  public final TextView inDay;

  @NonNull
  public final TextView inMonth;

  @NonNull
  public final TextView inWeek;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final CheckBox showNotificationCheckbox;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout textHint;

  @NonNull
  public final TextInputEditText time;

  @NonNull
  public final TextInputLayout timeHint;

  @NonNull
  public final View timeHover;

  @NonNull
  public final FlexboxLayout timePresets;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wrongTime;

  /**
   * Holds the fragment passed to setView. getView returns it, and it is null until set.
   */
  @Bindable
  protected EditTaskFragment mView;

  /**
   * Holds the view model passed to setViewModel; null until set.
   */
  @Bindable
  protected EditTaskViewModel mViewModel;

  /**
   * The 33 view arguments follow the alphabetical order of the field names, with digits sorting
   * before letters: in10min precedes in1hour because '0' sorts before 'h', and in4hour precedes
   * inDay. Many arguments share a type, such as the eight TextView presets, so a subclass that
   * passes them out of order still compiles but binds the wrong views.
   */
  protected FragmentEditTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView arrow, ImageView assignedAgentAvatar,
      TextView assignedAgentLabel, TextView assignedAgentName, ImageView assignedAgentStatus,
      ConstraintLayout assignedAgentView, MaterialButton complete, LinearLayout controls,
      TextInputEditText date, TextInputLayout dateHint, View dateHover, MaterialButton delete,
      LinearLayout form, LinearLayout importance, TextView in10min, TextView in1hour,
      TextView in2hour, TextView in30min, TextView in4hour, TextView inDay, TextView inMonth,
      TextView inWeek, AppCompatTextView save, CheckBox showNotificationCheckbox,
      TextInputEditText text, TextInputLayout textHint, TextInputEditText time,
      TextInputLayout timeHint, View timeHover, FlexboxLayout timePresets, Toolbar toolbar,
      TextView wrongTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.arrow = arrow;
    this.assignedAgentAvatar = assignedAgentAvatar;
    this.assignedAgentLabel = assignedAgentLabel;
    this.assignedAgentName = assignedAgentName;
    this.assignedAgentStatus = assignedAgentStatus;
    this.assignedAgentView = assignedAgentView;
    this.complete = complete;
    this.controls = controls;
    this.date = date;
    this.dateHint = dateHint;
    this.dateHover = dateHover;
    this.delete = delete;
    this.form = form;
    this.importance = importance;
    this.in10min = in10min;
    this.in1hour = in1hour;
    this.in2hour = in2hour;
    this.in30min = in30min;
    this.in4hour = in4hour;
    this.inDay = inDay;
    this.inMonth = inMonth;
    this.inWeek = inWeek;
    this.save = save;
    this.showNotificationCheckbox = showNotificationCheckbox;
    this.text = text;
    this.textHint = textHint;
    this.time = time;
    this.timeHint = timeHint;
    this.timeHover = timeHover;
    this.timePresets = timePresets;
    this.toolbar = toolbar;
    this.wrongTime = wrongTime;
  }

  /**
   * Left to the concrete binding, which decides what storing a new fragment triggers; getView only
   * reads the stored field.
   */
  public abstract void setView(@Nullable EditTaskFragment view);

  @Nullable
  public EditTaskFragment getView() {
    return mView;
  }

  /**
   * Same arrangement as setView, for the view model; getViewModel only reads mViewModel.
   */
  public abstract void setViewModel(@Nullable EditTaskViewModel viewModel);

  @Nullable
  public EditTaskViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_edit_task into root as requested and returns the binding
    // built for that layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentEditTaskBinding>inflateInternal(inflater, R.layout.fragment_edit_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching leave the binding's root detached.
    return ViewDataBinding.<FragmentEditTaskBinding>inflateInternal(inflater, R.layout.fragment_edit_task, null, false, component);
  }

  public static FragmentEditTaskBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_edit_task, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build for the view. The cast expects the view to be a
    // fragment_edit_task root.
    return (FragmentEditTaskBinding)bind(component, view, R.layout.fragment_edit_task);
  }
}
