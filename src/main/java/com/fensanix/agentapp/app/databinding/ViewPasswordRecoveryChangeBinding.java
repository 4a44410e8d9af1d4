/*
 * Binds the password-recovery change view: a code field with its hint and TextInputLayout holder,
 * a password field with its holder, and a ProgressButtonViewGroup. The layout's views are inflated
 * straight into the caller's parent, and bind then runs on that parent, so the parent is the
 * binding root. bind looks up the six views in declaration order, requires each one, and throws on
 * the first missing one with its resource name. A successful bind therefore means all six fields
 * are non-null.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class ViewPasswordRecoveryChangeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText viewPasswordRecoverCode;

  @NonNull
  public final TextView viewPasswordRecoverCodeHint;

  /**
   * Each holder and its edit text are found separately by their own ids; bind does not check that
   * one sits inside the other.
   */
  @NonNull
  public final TextInputLayout viewPasswordRecoverCodeHolder;

  @NonNull
  public final TextInputEditText viewPasswordRecoverPass1;

  @NonNull
  public final TextInputLayout viewPasswordRecoverPass1Holder;

  @NonNull
  public final ProgressButtonViewGroup viewPasswordRecoverRestoreBtn;

  /**
   * Reached only from bind, once all six lookups have succeeded.
   */
  private ViewPasswordRecoveryChangeBinding(@NonNull View rootView,
      @NonNull TextInputEditText viewPasswordRecoverCode,
      @NonNull TextView viewPasswordRecoverCodeHint,
      @NonNull TextInputLayout viewPasswordRecoverCodeHolder,
      @NonNull TextInputEditText viewPasswordRecoverPass1,
      @NonNull TextInputLayout viewPasswordRecoverPass1Holder,
      @NonNull ProgressButtonViewGroup viewPasswordRecoverRestoreBtn) {
    this.rootView = rootView;
    this.viewPasswordRecoverCode = viewPasswordRecoverCode;
    this.viewPasswordRecoverCodeHint = viewPasswordRecoverCodeHint;
    this.viewPasswordRecoverCodeHolder = viewPasswordRecoverCodeHolder;
    this.viewPasswordRecoverPass1 = viewPasswordRecoverPass1;
    this.viewPasswordRecoverPass1Holder = viewPasswordRecoverPass1Holder;
    this.viewPasswordRecoverRestoreBtn = viewPasswordRecoverRestoreBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRecoveryChangeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed despite @NonNull: the parent is both the inflation target and the root that bind
    // searches, so a null here would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated views to it; the returned
    // view is not used.
    inflater.inflate(R.layout.view_password_recovery_change, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPasswordRecoveryChangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break is the failure path, and id records the lookup in progress. For
    // example, if only the pass1 holder is missing, the first four lookups succeed and id is
    // R.id.view_password_recover_pass1_holder when the break runs. The restore button is then
    // never searched for.
    missingId: {
      id = R.id.view_password_recover_code;
      TextInputEditText viewPasswordRecoverCode = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverCode == null) {
        break missingId;
      }

      id = R.id.view_password_recover_code_hint;
      TextView viewPasswordRecoverCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverCodeHint == null) {
        break missingId;
      }

      id = R.id.view_password_recover_code_holder;
      TextInputLayout viewPasswordRecoverCodeHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverCodeHolder == null) {
        break missingId;
      }

      id = R.id.view_password_recover_pass1;
      TextInputEditText viewPasswordRecoverPass1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverPass1 == null) {
        break missingId;
      }

      id = R.id.view_password_recover_pass1_holder;
      TextInputLayout viewPasswordRecoverPass1Holder = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverPass1Holder == null) {
        break missingId;
      }

      id = R.id.view_password_recover_restore_btn;
      ProgressButtonViewGroup viewPasswordRecoverRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverRestoreBtn == null) {
        break missingId;
      }

      return new ViewPasswordRecoveryChangeBinding(rootView, viewPasswordRecoverCode,
          viewPasswordRecoverCodeHint, viewPasswordRecoverCodeHolder, viewPasswordRecoverPass1,
          viewPasswordRecoverPass1Holder, viewPasswordRecoverRestoreBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
