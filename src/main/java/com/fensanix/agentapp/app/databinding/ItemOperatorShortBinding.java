/*
 * Binds a compact operator row on a ConstraintLayout root with an avatar, a name and a
 * description. It shares the item_operator_avatar and item_operator_name ids with
 * ItemOperatorFilterBinding. Here the name is a plain TextView and the root type differs, so
 * neither binding can bind the other's layout without a ClassCastException. bind requires all
 * three children and throws NullPointerException naming the first one missing.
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

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemOperatorShortBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the root it was given, so a root of any other
   * type is rejected.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLogo itemOperatorAvatar;

  @NonNull
  public final TextView itemOperatorDescription;

  @NonNull
  public final TextView itemOperatorName;

  private ItemOperatorShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLogo itemOperatorAvatar, @NonNull TextView itemOperatorDescription,
      @NonNull TextView itemOperatorName) {
    this.rootView = rootView;
    this.itemOperatorAvatar = itemOperatorAvatar;
    this.itemOperatorDescription = itemOperatorDescription;
    this.itemOperatorName = itemOperatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperatorShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperatorShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_operator_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperatorShortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run avatar, description, name; with several views absent, the avatar id is reported
    // before the others.
    missingId: {
      id = R.id.item_operator_avatar;
      ViewLogo itemOperatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatorAvatar == null) {
        break missingId;
      }

      id = R.id.item_operator_description;
      TextView itemOperatorDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatorDescription == null) {
        break missingId;
      }

      id = R.id.item_operator_name;
      TextView itemOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatorName == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemOperatorShortBinding((ConstraintLayout) rootView, itemOperatorAvatar,
          itemOperatorDescription, itemOperatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
