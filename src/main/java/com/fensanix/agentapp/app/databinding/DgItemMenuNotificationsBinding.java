/*
 * Binds dg_item_menu_notifications, a ConstraintLayout root with one text view, count. inflate
 * creates the tree and calls bind on its root. bind returns a binding holding count, or throws
 * naming the missing id.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemMenuNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  private DgItemMenuNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count) {
    this.rootView = rootView;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemMenuNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. The addView below does any
    // attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dg_item_menu_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemMenuNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single child the block has one exit. id is already R.id.count when the lookup
      // fails, so the message names count.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DgItemMenuNotificationsBinding((ConstraintLayout) rootView, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
