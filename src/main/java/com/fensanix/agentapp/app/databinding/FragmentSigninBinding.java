/*
 * Abstract data binding base for the sign-in screen. It holds the screen's views as final fields
 * set once in the constructor. It also holds two bindable variables, the SignInFragment and the
 * SignInViewModel; a subclass implements their setters, and the getters return the last value
 * stored. All inflate overloads reach inflateInternal with R.layout.fragment_signin, and all bind
 * overloads reach the inherited bind by that layout id. Overloads without a component pass
 * DataBindingUtil's default component. Fields marked @Nullable may hold null, so code that touches
 * them must check first.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.auth.signin.SignInFragment;
import com.fensanix.mobile.ui.auth.signin.SignInViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton;

/**
 * Data binding base for fragment_signin and its landscape variant. The landscape layout has no
 * divider, social-login or controls views, so FragmentSigninBindingLandImpl leaves those fields null.
 */
@SuppressWarnings("unused")
public abstract class FragmentSigninBinding extends ViewDataBinding {
  @Nullable
  public final Group authDivider;

  @NonNull
  public final ImageButton backBtn;

  @Nullable
  public final Group controls;

  @NonNull
  public final RecyclerView debugRecyclerView;

  @NonNull
  public final AppCompatEditText devServerView;

  @NonNull
  public final DrawerLayout drawerView;

  @Nullable
  public final View endDivider;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ConstraintLayout formView;

  @NonNull
  public final FrameLayout googleBtn;

  @NonNull
  public final AppCompatEditText loginView;

  @NonNull
  public final ImageView logoView;

  @Nullable
  public final TextView orLabel;

  @NonNull
  public final TextInputLayout passwordHint;

  @NonNull
  public final TextInputEditText passwordView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final AppCompatTextView recoverBtn;

  @Nullable
  public final FrameLayout sberBtn;

  @NonNull
  public final MaterialButton signInBtn;

  @Nullable
  public final View startDivider;

  @NonNull
  public final TextView versionView;

  @Nullable
  public final VkFastLoginButton vkBtn;

  /**
   * Written through setFragment; getFragment returns null until then.
   */
  @Bindable
  protected SignInFragment mFragment;

  /**
   * Written through setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * The view arguments follow field order, and _localFieldCount tells the base class how many
   * observables the subclass watches.
   */
  protected FragmentSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group authDivider, ImageButton backBtn, Group controls, RecyclerView debugRecyclerView,
      AppCompatEditText devServerView, DrawerLayout drawerView, View endDivider,
      TextView errorView, ConstraintLayout formView, FrameLayout googleBtn,
      AppCompatEditText loginView, ImageView logoView, TextView orLabel,
      TextInputLayout passwordHint, TextInputEditText passwordView, ProgressBar progressView,
      AppCompatTextView recoverBtn, FrameLayout sberBtn, MaterialButton signInBtn,
      View startDivider, TextView versionView, VkFastLoginButton vkBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authDivider = authDivider;
    this.backBtn = backBtn;
    this.controls = controls;
    this.debugRecyclerView = debugRecyclerView;
    this.devServerView = devServerView;
    this.drawerView = drawerView;
    this.endDivider = endDivider;
    this.errorView = errorView;
    this.formView = formView;
    this.googleBtn = googleBtn;
    this.loginView = loginView;
    this.logoView = logoView;
    this.orLabel = orLabel;
    this.passwordHint = passwordHint;
    this.passwordView = passwordView;
    this.progressView = progressView;
    this.recoverBtn = recoverBtn;
    this.sberBtn = sberBtn;
    this.signInBtn = signInBtn;
    this.startDivider = startDivider;
    this.versionView = versionView;
    this.vkBtn = vkBtn;
  }

  public abstract void setFragment(@Nullable SignInFragment fragment);

  @Nullable
  public SignInFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout parameters and, when attachToRoot is true,
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is unattached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, null, false, component);
  }

  public static FragmentSigninBinding bind(@NonNull View view) {
    // view must be the root of a fragment_signin layout, because the binding is looked up by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSigninBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the inherited bind returns to this type.
    return (FragmentSigninBinding)bind(component, view, R.layout.fragment_signin);
  }
}
