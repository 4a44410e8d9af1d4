/*
 * Declares the data-bound side of the activate-account layout: twelve final view references and
 * two bindable variables, the fragment and its view model, whose setters concrete subclasses
 * supply. Every inflate and bind overload goes through the ViewDataBinding machinery with this
 * layout's resource ID, using the default binding component unless one is passed in. Callers get
 * an instance from these static methods and then assign the variables through setView and
 * setViewModel. The getters return whatever was last stored.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.profile.activate.ActivateAccountFragment;
import com.fensanix.mobile.ui.profile.activate.ActivateAccountViewModel;

public abstract class FragmentActivateAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton activate;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeHint;

  @NonNull
  public final Group controls;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final TextView information;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView resend;

  @NonNull
  public final AppCompatImageView successed;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing storage for the bindable view variable; subclasses write it in setView and getView
   * reads it back, so it is null until set.
   */
  @Bindable
  protected ActivateAccountFragment mView;

  @Bindable
  protected ActivateAccountViewModel mViewModel;

  /**
   * Receives views that a subclass has already resolved and only stores them; _localFieldCount is
   * passed on to ViewDataBinding, which uses it to track observed fields.
   */
  protected FragmentActivateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton activate, AppBarLayout appbar, TextInputEditText code,
      TextInputLayout codeHint, Group controls, TextView description, ConstraintLayout form,
      TextView information, ProgressBar progress, AppCompatTextView resend,
      AppCompatImageView successed, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activate = activate;
    this.appbar = appbar;
    this.code = code;
    this.codeHint = codeHint;
    this.controls = controls;
    this.description = description;
    this.form = form;
    this.information = information;
    this.progress = progress;
    this.resend = resend;
    this.successed = successed;
    this.toolbar = toolbar;
  }

  public abstract void setView(@Nullable ActivateAccountFragment view);

  @Nullable
  public ActivateAccountFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ActivateAccountViewModel viewModel);

  @Nullable
  public ActivateAccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Resolves the layout through the default component from DataBindingUtil; attachToRoot goes
   * straight to inflateInternal, which handles attaching to root.
   */
  @NonNull
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_activate_account and returns its binding; the
    // explicit type argument sets the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentActivateAccountBinding>inflateInternal(inflater, R.layout.fragment_activate_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the view on its own, never attached to a parent.
    return ViewDataBinding.<FragmentActivateAccountBinding>inflateInternal(inflater, R.layout.fragment_activate_account, null, false, component);
  }

  @NonNull
  public static FragmentActivateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding matches the view against this layout ID and returns a
    // general binding; the cast to this type relies on the view having come from this layout.
    return (FragmentActivateAccountBinding)bind(component, view, R.layout.fragment_activate_account);
  }
}
