/*
 * Holds typed references to the avatar, balance, email and name views of the
 * dg_item_profile_edit_header layout, whose root is a ConstraintLayout. Both inflate overloads
 * load that layout and pass its root to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when all four are found. If any lookup fails, it throws
 * NullPointerException naming the resource of the first missing id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class DgItemProfileEditHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLogo avatar;

  @NonNull
  public final TextView balance;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final TextView name;

  private DgItemProfileEditHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLogo avatar, @NonNull TextView balance, @NonNull AppCompatTextView email,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.balance = balance;
    this.email = email;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemProfileEditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout parameters of the root are not resolved against any container
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemProfileEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attachment
    // happens through addView below, so bind receives the same root either way. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dg_item_profile_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemProfileEditHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the view
    // that failed. For example, if avatar is found but balance is not, the exception after the
    // block names the balance resource.
    missingId: {
      id = R.id.avatar;
      ViewLogo avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DgItemProfileEditHeaderBinding((ConstraintLayout) rootView, avatar, balance,
          email, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
