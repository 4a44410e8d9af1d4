/*
 * Binds the password-recovery success view, whose only tracked child is a MaterialButton, after
 * inflating its layout into a caller-supplied parent that becomes the binding root.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;

public final class ViewPasswordRecoverySuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton viewPasswordRecoverLoginBtn;

  /**
   * Only bind calls this, after checking that the button is present.
   */
  private ViewPasswordRecoverySuccessBinding(@NonNull View rootView,
      @NonNull MaterialButton viewPasswordRecoverLoginBtn) {
    this.rootView = rootView;
    this.viewPasswordRecoverLoginBtn = viewPasswordRecoverLoginBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRecoverySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the views are attached to it and bind runs on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_password_recovery_success, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPasswordRecoverySuccessBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block: a null result throws at once, with the
    // message built from the button's resource name.
    int id = R.id.view_password_recover_login_btn;
    MaterialButton viewPasswordRecoverLoginBtn = ViewBindings.findChildViewById(rootView, id);
    if (viewPasswordRecoverLoginBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewPasswordRecoverySuccessBinding(rootView, viewPasswordRecoverLoginBtn);
  }
}
