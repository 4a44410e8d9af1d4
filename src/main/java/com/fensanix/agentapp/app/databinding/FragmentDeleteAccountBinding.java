/*
 * Declares the data binding for fragment_delete_account. It holds thirteen final references to the
 * layout's views, among them a code field, an auto-complete reason field, a sendCode button, a
 * progress bar and a warning card, plus bindable slots for the fragment and view model. getView
 * and getViewModel here only read the stored fields. The static inflate and bind methods pass the
 * layout id to ViewDataBinding and cast the binding it builds to this type.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountFragment;
import com.fensanix.mobile.ui.profile.delete.DeleteAccountViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Data binding base for fragment_delete_account: its views found by id and the bindable variables; the Impl class
 * supplies the setters.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeHint;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialAutoCompleteTextView reason;

  @NonNull
  public final TextInputLayout reasonHint;

  @NonNull
  public final MaterialButton sendCode;

  @NonNull
  public final AppCompatImageView success;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView warningCard;

  @NonNull
  public final TextView warningText;

  /**
   * Written by setView in FragmentDeleteAccountBindingImpl. It is null until then, and getView
   * returns it unchanged.
   */
  @Bindable
  protected DeleteAccountFragment mView;

  /**
   * Written by setViewModel in FragmentDeleteAccountBindingImpl; null until then.
   */
  @Bindable
  protected DeleteAccountViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of the field names and match slots 1 to 13 of
   * sViewsWithIds in FragmentDeleteAccountBindingImpl, which casts bindings[1] to code and
   * bindings[13] to warningText. Reordering one side without the other misassigns views of the
   * same type, such as description and warningText.
   */
  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText code,
      TextInputLayout codeHint,
      TextView deleteAccount,
      TextView description,
      LinearLayout form,
      ProgressBar progress,
      MaterialAutoCompleteTextView reason,
      TextInputLayout reasonHint,
      MaterialButton sendCode,
      AppCompatImageView success,
      Toolbar toolbar,
      CardView warningCard,
      TextView warningText) {
    // FragmentDeleteAccountBindingImpl passes 0 here, so no observable fields are tracked for this
    // layout.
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

  /**
   * Implemented in FragmentDeleteAccountBindingImpl, where it stores the fragment in mView.
   */
  public abstract void setView(@Nullable DeleteAccountFragment view);

  @Nullable
  public DeleteAccountFragment getView() {
    return mView;
  }

  public abstract void setViewModel(@Nullable DeleteAccountViewModel viewModel);

  @Nullable
  public DeleteAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_delete_account into root as requested and returns the
    // binding built for that layout, typed by the explicit type argument.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the binding's root is returned detached.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_delete_account; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The cast expects
    // the view to be a fragment_delete_account root.
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }
}
