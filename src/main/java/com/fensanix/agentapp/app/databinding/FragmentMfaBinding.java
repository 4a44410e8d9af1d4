/*
 * Base data-binding class for the MFA code-entry layout: it exposes ten views as final fields and
 * two bindable variables, an MfaFragment for click handling and a SignInViewModel for state.
 * Subclasses implement setView and setViewModel and do the actual view updates; this class only
 * stores the variables and creates instances. Every factory method ends in
 * ViewDataBinding.inflateInternal or bind for R.layout.fragment_mfa. The binding component is
 * DataBindingUtil.getDefaultComponent() unless the caller gives one.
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
import com.fensanix.mobile.ui.auth.mfa.MfaFragment;
import com.fensanix.mobile.ui.auth.signin.SignInViewModel;

@SuppressWarnings("unused")
public abstract class FragmentMfaBinding extends ViewDataBinding {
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
  public final TextView recovery;

  /**
   * Last value passed to setView; null until then, so getView can return null.
   */
  @Bindable
  protected MfaFragment mView;

  @Bindable
  protected SignInViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks; the concrete
   * implementation passes 3.
   */
  protected FragmentMfaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton accept, ImageButton back, TextInputEditText code, TextInputLayout codeLayout,
      ConstraintLayout content, Group controls, TextView description, TextView header,
      ProgressBar progressView, TextView recovery) {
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
    this.recovery = recovery;
  }

  /**
   * Implementations store the fragment in mView and schedule a rebind rather than updating views
   * at once.
   */
  public abstract void setView(@Nullable MfaFragment view);

  @Nullable
  public MfaFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable SignInViewModel viewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding object for its root; when attachToRoot is false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentMfaBinding>inflateInternal(inflater, R.layout.fragment_mfa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMfaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the root comes back detached.
    return ViewDataBinding.<FragmentMfaBinding>inflateInternal(inflater, R.layout.fragment_mfa, null, false, component);
  }

  public static FragmentMfaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMfaBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this view against the fragment_mfa layout;
    // the cast relies on the view having been inflated from that layout.
    return (FragmentMfaBinding)bind(component, view, R.layout.fragment_mfa);
  }
}
