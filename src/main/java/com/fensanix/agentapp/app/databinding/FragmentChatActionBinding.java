/*
 * Holds typed references to the chat action layout's root LinearLayout and its seven required
 * children: five action TextViews, a description TextView and a ProgressBar. inflate creates the
 * layout, optionally attaches it, and hands it to bind. bind looks up each child by id in a fixed
 * order. If any lookup fails, bind throws with the resource name of the first missing id, so a
 * partly filled binding is never returned.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

public final class FragmentChatActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatActionAccept;

  @NonNull
  public final TextView chatActionBlock;

  @NonNull
  public final TextView chatActionIgnore;

  @NonNull
  public final TextView chatActionJoin;

  @NonNull
  public final TextView chatActionUnblock;

  @NonNull
  public final TextView chatChannelRemovedDescription;

  @NonNull
  public final ProgressBar progress;

  private FragmentChatActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatActionAccept, @NonNull TextView chatActionBlock,
      @NonNull TextView chatActionIgnore, @NonNull TextView chatActionJoin,
      @NonNull TextView chatActionUnblock, @NonNull TextView chatChannelRemovedDescription,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.chatActionAccept = chatActionAccept;
    this.chatActionBlock = chatActionBlock;
    this.chatActionIgnore = chatActionIgnore;
    this.chatActionJoin = chatActionJoin;
    this.chatActionUnblock = chatActionUnblock;
    this.chatChannelRemovedDescription = chatChannelRemovedDescription;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent only supplies layout params, and attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatActionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block can name it.
    missingId: {
      id = R.id.chat_action_accept;
      TextView chatActionAccept = ViewBindings.findChildViewById(rootView, id);
      if (chatActionAccept == null) {
        break missingId;
      }

      id = R.id.chat_action_block;
      TextView chatActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (chatActionBlock == null) {
        break missingId;
      }

      id = R.id.chat_action_ignore;
      TextView chatActionIgnore = ViewBindings.findChildViewById(rootView, id);
      if (chatActionIgnore == null) {
        break missingId;
      }

      id = R.id.chat_action_join;
      TextView chatActionJoin = ViewBindings.findChildViewById(rootView, id);
      if (chatActionJoin == null) {
        break missingId;
      }

      id = R.id.chat_action_unblock;
      TextView chatActionUnblock = ViewBindings.findChildViewById(rootView, id);
      if (chatActionUnblock == null) {
        break missingId;
      }

      id = R.id.chat_channel_removed_description;
      TextView chatChannelRemovedDescription = ViewBindings.findChildViewById(rootView, id);
      if (chatChannelRemovedDescription == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentChatActionBinding((LinearLayout) rootView, chatActionAccept,
          chatActionBlock, chatActionIgnore, chatActionJoin, chatActionUnblock,
          chatChannelRemovedDescription, progress);
    }
    // Lookups run as accept, block, ignore, join, unblock, description, progress. A layout lacking
    // chat_action_join is therefore reported by that name, even if unblock or progress are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
