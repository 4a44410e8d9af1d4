/*
 * Binds one endpoint row from dg_item_debug_endpoint, with a checked image, a title text and the
 * LinearLayout root. inflate builds the row and delegates to bind. bind finds checked and title
 * among the root's children and reuses the root as the endpoint field, so getRoot() and endpoint
 * return the same view.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemDebugEndpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final LinearLayout endpoint;

  @NonNull
  public final TextView title;

  private DgItemDebugEndpointBinding(@NonNull LinearLayout rootView, @NonNull ImageView checked,
      @NonNull LinearLayout endpoint, @NonNull TextView title) {
    this.rootView = rootView;
    this.checked = checked;
    this.endpoint = endpoint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemDebugEndpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row, because no parent is given and no attach is requested.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemDebugEndpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below is the only attach and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dg_item_debug_endpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemDebugEndpointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checked is looked up first. If both checked and title are missing, the error names
      // checked.
      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      // The root layout itself serves as the endpoint view
      LinearLayout endpoint = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for endpoint and once here, so a root of
      // another type throws ClassCastException before either value is stored.
      return new DgItemDebugEndpointBinding((LinearLayout) rootView, checked, endpoint, title);
    }
    // Only reached by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
