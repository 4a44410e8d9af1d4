/*
 * Binds the edit_panel layout: a LinearLayout root holding three AppCompatEditText fields for a
 * comment, an email and a phone. Inflation goes through bind, which resolves each field by ID and
 * throws if any is absent, so a returned binding has every field non-null.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class EditPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText commentEditView;

  @NonNull
  public final LinearLayout editPanel;

  @NonNull
  public final AppCompatEditText emailEditByAgentView;

  @NonNull
  public final AppCompatEditText phoneEditByAgentView;

  private EditPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText commentEditView, @NonNull LinearLayout editPanel,
      @NonNull AppCompatEditText emailEditByAgentView,
      @NonNull AppCompatEditText phoneEditByAgentView) {
    this.rootView = rootView;
    this.commentEditView = commentEditView;
    this.editPanel = editPanel;
    this.emailEditByAgentView = emailEditByAgentView;
    this.phoneEditByAgentView = phoneEditByAgentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout parameters; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; a failed lookup breaks out of this block,
    // and the code after it turns that last ID into a resource name for the error. Lookups run in
    // this order, so only the first missing view is reported.
    missingId: {
      id = R.id.commentEditView;
      AppCompatEditText commentEditView = ViewBindings.findChildViewById(rootView, id);
      if (commentEditView == null) {
        break missingId;
      }

      // editPanel is the root itself, cast rather than searched for, so editPanel and getRoot()
      // refer to the same view and this step cannot break out.
      LinearLayout editPanel = (LinearLayout) rootView;

      id = R.id.emailEditByAgentView;
      AppCompatEditText emailEditByAgentView = ViewBindings.findChildViewById(rootView, id);
      if (emailEditByAgentView == null) {
        break missingId;
      }

      id = R.id.phoneEditByAgentView;
      AppCompatEditText phoneEditByAgentView = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditByAgentView == null) {
        break missingId;
      }

      return new EditPanelBinding((LinearLayout) rootView, commentEditView, editPanel,
          emailEditByAgentView, phoneEditByAgentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
