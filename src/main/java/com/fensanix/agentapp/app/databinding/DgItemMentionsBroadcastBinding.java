/*
 * Gives typed access to the avatar image and the description and mention texts of the
 * dg_item_mentions_broadcast row, whose root is a ConstraintLayout. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves every child once,
 * and afterwards the instance only hands out those final references.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class DgItemMentionsBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView mention;

  private DgItemMentionsBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatar, @NonNull TextView description, @NonNull TextView mention) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.mention = mention;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemMentionsBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root has no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemMentionsBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, inflate would return the parent
    // instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.dg_item_mentions_broadcast, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemMentionsBroadcastBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing child.
    // For example, a row that lacks description stops at the second lookup with id equal to
    // R.id.description.
    int id;
    missingId: {
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.mention;
      TextView mention = ViewBindings.findChildViewById(rootView, id);
      if (mention == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DgItemMentionsBroadcastBinding((ConstraintLayout) rootView, avatar, description, mention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
