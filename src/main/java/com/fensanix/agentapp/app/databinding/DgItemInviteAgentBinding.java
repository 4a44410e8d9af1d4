/*
 * Provides checked, typed access to the dg_item_invite_agent row under a ConstraintLayout root.
 * The row holds an image avatar, a checkbox named checked, and name and description TextViews.
 * Inflation and bind share one path. A layout missing any of these ids is rejected with a
 * NullPointerException instead of yielding a holder with a null field.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemInviteAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatCheckBox checked;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private DgItemInviteAgentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar, @NonNull AppCompatCheckBox checked, @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checked = checked;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemInviteAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemInviteAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row's own root rather than parent, so bind receives
    // the view whose children it looks up.
    View root = inflater.inflate(R.layout.dg_item_invite_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemInviteAgentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order avatar, checked, description, name. id is reassigned before each
    // check, so after a break it names the view that failed. For example, a missing name gives a
    // message with the name id.
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checked;
      AppCompatCheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null views. The cast assumes the root is
      // a ConstraintLayout.
      return new DgItemInviteAgentBinding((ConstraintLayout) rootView, avatar, checked, description, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
