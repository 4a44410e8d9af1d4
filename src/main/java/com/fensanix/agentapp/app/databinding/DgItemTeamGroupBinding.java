/*
 * Gives typed access to the views of the dg_item_team_group layout, following the same
 * inflate-then-bind path as the agent row. This row has an AvatarView with a separate
 * EmojiTextView, avatarText, in place of an ImageView avatar. Its name is a plain TextView, and it
 * has no status or debug-id view. bind requires all seven children to be present.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.message.view.MentionTextView;
import com.fensanix.mobile.support.view.AvatarView;

public final class DgItemTeamGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final EmojiTextView avatarText;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView info;

  @NonNull
  public final MentionTextView message;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Reachable only from bind, so none of the stored views can be null.
   */
  private DgItemTeamGroupBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull EmojiTextView avatarText, @NonNull TextView count, @NonNull TextView info,
      @NonNull MentionTextView message, @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarText = avatarText;
    this.count = count;
    this.info = info;
    this.message = message;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTeamGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTeamGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the row itself; the optional attachment is done by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.dg_item_team_group, parent, false);
    if (attachToParent) {
      // This dereferences parent, so passing true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTeamGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id pointing at the first view
    // missing from the tree. Lookups run in field order, so an earlier missing view is reported
    // even if later ones are also absent.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarText;
      EmojiTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.message;
      MentionTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DgItemTeamGroupBinding((ConstraintLayout) rootView, avatar, avatarText, count,
          info, message, name, time);
    }
    // The exception message uses the resource name of the missing id, not its number, so the
    // layout entry can be found directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
