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
 * Abstract data binding for fragment_delete_account. inflateInternal and bind return FragmentDeleteAccountBindingImpl.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText code;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout codeHint;

  @NonNull
  public final android.widget.TextView deleteAccount;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.LinearLayout form;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final com.google.android.material.textfield.MaterialAutoCompleteTextView reason;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout reasonHint;

  @NonNull
  public final com.google.android.material.button.MaterialButton sendCode;

  @NonNull
  public final android.view.View success;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.cardview.widget.CardView warningCard;

  @NonNull
  public final android.widget.TextView warningText;

  @Bindable
  protected com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment mView;

  @Bindable
  protected com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel mViewModel;

  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatEditText code, com.google.android.material.textfield.TextInputLayout codeHint, android.widget.TextView deleteAccount, android.widget.TextView description, android.widget.LinearLayout form, android.widget.ProgressBar progress, com.google.android.material.textfield.MaterialAutoCompleteTextView reason, com.google.android.material.textfield.TextInputLayout reasonHint, com.google.android.material.button.MaterialButton sendCode, android.view.View success, androidx.appcompat.widget.Toolbar toolbar, androidx.cardview.widget.CardView warningCard, android.widget.TextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.codeHint = codeHint;
    this.deleteAccount = deleteAccount;
    this.description = description;
    this.form = form;
    this.progress = progress;
    this.reason = reason;
    this.reasonHint = reasonHint;
    this.sendCode = sendCode;
    this.success = success;
    this.toolbar = toolbar;
    this.warningCard = warningCard;
    this.warningText = warningText;
  }

  public abstract void setView(@Nullable com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment view);

  @Nullable
  public com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel viewModel);

  @Nullable
  public com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }

  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }
}
