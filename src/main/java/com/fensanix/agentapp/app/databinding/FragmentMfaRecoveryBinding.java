/*
 * Base data-binding class for the MFA recovery layout. It is shaped like the code-entry binding
 * but has a support text view where that one has recovery, and an MfaRecoveryFragment as the view
 * variable. The subclass supplies setView and setViewModel and performs the view updates. This
 * class holds the ten view fields, the two bindable variables and the factory methods. Every
 * inflate and bind overload resolves R.layout.fragment_mfa_recovery through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.auth.mfa.MfaRecoveryFragment;
import com.fensanix.mobile.ui.auth.signin.SignInViewModel;

@SuppressWarnings("unused")
public abstract class FragmentMfaRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Group controls;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView support;

  /**
   * Set only through the subclass's setView; getView returns null before that.
   */
  @Bindable
  protected MfaRecoveryFragment mView;

  /**
   * Same SignInViewModel type the code-entry binding uses; null until setViewModel runs.
   */
  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * Arguments arrive in a fixed order that the subclass constructor must match; _localFieldCount
   * tells the base class how many observable sources to track.
   */
  protected FragmentMfaRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton accept, ImageButton back, TextInputEditText code, TextInputLayout codeLayout,
      ConstraintLayout content, Group controls, TextView description, TextView header,
      ProgressBar progressView, TextView support) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.back = back;
    this.code = code;
    this.codeLayout = codeLayout;
    this.content = content;
    this.controls = controls;
    this.description = description;
    this.header = header;
    this.progressView = progressView;
    this.support = support;
  }

  /**
   * Abstract here, so storing the fragment and scheduling a rebind depend entirely on the
   * subclass.
   */
  public abstract void setView(@Nullable MfaRecoveryFragment view);

  @Nullable
  public MfaRecoveryFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMfaRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMfaRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentMfaRecoveryBinding>inflateInternal(inflater, R.layout.fragment_mfa_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMfaRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMfaRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false, so the root comes back detached.
    return ViewDataBinding.<FragmentMfaRecoveryBinding>inflateInternal(inflater, R.layout.fragment_mfa_recovery, null, false, component);
  }

  public static FragmentMfaRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMfaRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this view against fragment_mfa_recovery; the cast relies
    // on the view coming from that layout.
    return (FragmentMfaRecoveryBinding)bind(component, view, R.layout.fragment_mfa_recovery);
  }
}
