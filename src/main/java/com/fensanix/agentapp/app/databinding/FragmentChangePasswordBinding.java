/*
 * Declares the data binding for fragment_change_password. It holds thirteen final references to
 * the layout's views and two bindable variables for the screen's fragment and view model. The
 * views run from app bar and toolbar to three password fields with their input layouts, an error
 * text, a progress bar, a save text and a success image. The static inflate and bind methods route
 * through ViewDataBinding and cast the result to this type, so the concrete subclass built for the
 * layout supplies the setters. Callers inflate or bind first, then set the two variables.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.fensanix.mobile.ui.profile.password.ChangePasswordFragment;
import com.fensanix.mobile.ui.profile.password.ChangePasswordViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data binding base for fragment_change_password. FragmentChangePasswordBindingImpl fills these view
 * fields and drives the two bindable variables, view and viewModel.
 */
@SuppressWarnings("unused")
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordHint;

  @NonNull
  public final TextInputEditText currentPassword;

  @NonNull
  public final TextInputLayout currentPasswordHint;

  @NonNull
  public final AppCompatTextView error;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordHint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatImageView successed;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the fragment set through setView. getView returns it, and it is null until set.
   */
  @Bindable
  protected ChangePasswordFragment mView;

  /**
   * Holds the view model set through setViewModel; it is null until set.
   */
  @Bindable
  protected ChangePasswordViewModel mViewModel;

  /**
   * The view arguments follow the alphabetical order of the field names, and a subclass must pass
   * them in exactly this order. Several share a type, such as confirmPassword and currentPassword,
   * so a swap still compiles but binds the wrong views. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields it tracks.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextInputEditText confirmPassword, TextInputLayout confirmPasswordHint,
      TextInputEditText currentPassword, TextInputLayout currentPasswordHint,
      AppCompatTextView error, ConstraintLayout form, TextInputEditText newPassword,
      TextInputLayout newPasswordHint, ProgressBar progress, AppCompatTextView save,
      AppCompatImageView successed, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordHint = confirmPasswordHint;
    this.currentPassword = currentPassword;
    this.currentPasswordHint = currentPasswordHint;
    this.error = error;
    this.form = form;
    this.newPassword = newPassword;
    this.newPasswordHint = newPasswordHint;
    this.progress = progress;
    this.save = save;
    this.successed = successed;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete binding, which decides what storing a new fragment triggers; getView only
   * reads the stored field.
   */
  public abstract void setView(@Nullable ChangePasswordFragment view);

  @Nullable
  public ChangePasswordFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_change_password into root as requested and builds the
    // binding for that layout. The explicit type argument types the result as this abstract class.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }

  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_change_password, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_change_password inflation. The layout id tells
    // ViewDataBinding which binding to build before the cast.
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
