/*
 * Binds the password-recovery request view: one EditText and a ProgressButtonViewGroup, inflated
 * directly into a caller-supplied parent that then serves as the binding root. bind requires both
 * views and throws, naming the first missing one, if either is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.widgets.ProgressButtonViewGroup;

public final class ViewPasswordRecoveryRequestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText viewPasswordRecoverInput;

  @NonNull
  public final ProgressButtonViewGroup viewPasswordRecoverRestoreBtn;

  private ViewPasswordRecoveryRequestBinding(@NonNull View rootView,
      @NonNull EditText viewPasswordRecoverInput,
      @NonNull ProgressButtonViewGroup viewPasswordRecoverRestoreBtn) {
    this.rootView = rootView;
    this.viewPasswordRecoverInput = viewPasswordRecoverInput;
    this.viewPasswordRecoverRestoreBtn = viewPasswordRecoverRestoreBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordRecoveryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check comes before inflation because the parent is where the views go and what bind
    // then searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_password_recovery_request, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPasswordRecoveryRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the input is missing, id is R.id.view_password_recover_input at the break and the button
    // lookup is skipped. If only the button is missing, id has moved on to the button's id. The
    // message always names the view that failed.
    missingId: {
      id = R.id.view_password_recover_input;
      EditText viewPasswordRecoverInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverInput == null) {
        break missingId;
      }

      id = R.id.view_password_recover_restore_btn;
      ProgressButtonViewGroup viewPasswordRecoverRestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordRecoverRestoreBtn == null) {
        break missingId;
      }

      return new ViewPasswordRecoveryRequestBinding(rootView, viewPasswordRecoverInput,
          viewPasswordRecoverRestoreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
