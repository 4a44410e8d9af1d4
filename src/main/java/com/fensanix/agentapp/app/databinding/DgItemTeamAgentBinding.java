/*
 * Wraps the views of the dg_item_team_agent layout as typed final fields so callers need no
 * repeated view lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each required child by id and builds the instance through the private constructor.
 * bind can also be called on a view inflated elsewhere. Because the fields are final and set once,
 * a binding stays tied to the one view tree it was built from.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.message.view.MentionTextView;

public final class DgItemTeamAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView debugChatId;

  @NonNull
  public final TextView info;

  @NonNull
  public final MentionTextView message;

  @NonNull
  public final EmojiTextView name;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  /**
   * Private, so every instance comes through bind, which has already found all eight child views.
   */
  private DgItemTeamAgentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView count, @NonNull TextView debugChatId, @NonNull TextView info,
      @NonNull MentionTextView message, @NonNull EmojiTextView name, @NonNull ImageView status,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.debugChatId = debugChatId;
    this.info = info;
    this.message = message;
    this.name = name;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DgItemTeamAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout attributes have no container to apply to; use the
    // three-argument form when the row will live inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgItemTeamAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because inflating with attachment returns the parent rather
    // than the row. Attaching by hand below keeps root as the row view that bind expects.
    View root = inflater.inflate(R.layout.dg_item_team_agent, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgItemTeamAgentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was not
    // found. The block returns only after all eight views are found, so reaching the code after it
    // always means a missing view.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.debugChatId;
      TextView debugChatId = ViewBindings.findChildViewById(rootView, id);
      if (debugChatId == null) {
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
      EmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException instead of the missing-view message.
      return new DgItemTeamAgentBinding((ConstraintLayout) rootView, avatar, count, debugChatId,
          info, message, name, status, time);
    }
    // Converts the numeric id into its resource name so the message names the view; a missing time
    // view, for example, gives a name ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
