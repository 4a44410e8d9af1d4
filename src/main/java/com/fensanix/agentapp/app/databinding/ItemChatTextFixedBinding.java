/*
 * Binds the views of the item_chat_text_fixed layout, including a nested reply block that is
 * exposed as its own ItemChatTextReplyViewBinding rather than as a plain view. inflate builds the
 * tree and calls bind. bind resolves each required id in turn and hands the reply_view subtree to
 * ItemChatTextReplyViewBinding.bind. It then either returns a complete binding or throws
 * NullPointerException naming the first id it could not find. chatMessageRoot and the private root
 * are the same LinearLayout.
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

import com.google.android.flexbox.FlexboxLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.mobile.support.view.BotTextView;

public final class ItemChatTextFixedBinding implements ViewBinding {
  /**
   * Same object as chatMessageRoot; getRoot exposes it under the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMessageRoot;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final BotTextView itemAgentName;

  @NonNull
  public final FlexboxLayout reactions;

  /**
   * A binding, not a view: its getRoot returns the ConstraintLayout found at reply_view, and its
   * fields reach the reply's agent name, text, icon, image and line.
   */
  @NonNull
  public final ItemChatTextReplyViewBinding replyView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout widgets;

  private ItemChatTextFixedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date, @NonNull LinearLayout frame,
      @NonNull ViewLogo image, @NonNull BotTextView itemAgentName,
      @NonNull FlexboxLayout reactions, @NonNull ItemChatTextReplyViewBinding replyView,
      @NonNull ImageView status, @NonNull TextView text, @NonNull TextView time,
      @NonNull LinearLayout widgets) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.date = date;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.reactions = reactions;
    this.replyView = replyView;
    this.status = status;
    this.text = text;
    this.time = time;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // root while leaving it detached; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_chat_text_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextFixedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so at a break it identifies the absent view; the order
    // of checks decides which id is reported when several are missing.
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout, before any child is looked
      // up.
      LinearLayout chatMessageRoot = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ViewLogo image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_agent_name;
      BotTextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
      if (itemAgentName == null) {
        break missingId;
      }

      id = R.id.reactions;
      FlexboxLayout reactions = ViewBindings.findChildViewById(rootView, id);
      if (reactions == null) {
        break missingId;
      }

      id = R.id.reply_view;
      // Looked up as a plain View because only its presence is checked here; the nested bind below
      // casts it to ConstraintLayout itself.
      View replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }
      // If a view is missing inside the reply block, the nested bind throws with that inner id, so
      // the message names an id such as reply_text rather than reply_view. The lookups for status,
      // text, time and widgets are then not reached.
      ItemChatTextReplyViewBinding binding_replyView = ItemChatTextReplyViewBinding.bind(replyView);

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.widgets;
      LinearLayout widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      return new ItemChatTextFixedBinding((LinearLayout) rootView, chatMessageRoot, date, frame,
          image, itemAgentName, reactions, binding_replyView, status, text, time, widgets);
    }
    // Reachable only through a break, since the block above ends in a return, so id is always
    // assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
