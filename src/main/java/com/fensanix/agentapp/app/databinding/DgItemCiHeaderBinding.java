/*
 * Resolves the four child views of the dg_item_ci_header layout into final fields under a
 * ConstraintLayout root: avatar, title and description as TextViews, plus a MaterialButton
 * closeBtn. Callers either inflate through one of the two inflate methods or pass an existing root
 * to bind directly; both paths end in the same lookups. The holder is built only after every
 * lookup succeeds, so none of its fields is ever null.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.fensanix.agentapp.app.R;

public final class DgItemCiHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatar;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private DgItemCiHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avatar, @NonNull MaterialButton closeBtn, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeBtn = closeBtn;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemCiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemCiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, as in the one-argument overload, the view is returned detached
    // and the caller adds it. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.dg_item_ci_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemCiHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, closeBtn, description, title. The first one missing stops
    // the rest, and its id is reported. For example, a layout lacking both closeBtn and title
    // throws for closeBtn.
    missingId: {
      id = R.id.avatar;
      TextView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned views, and the root cast assumes a
      // ConstraintLayout.
      return new DgItemCiHeaderBinding((ConstraintLayout) rootView, avatar, closeBtn, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
