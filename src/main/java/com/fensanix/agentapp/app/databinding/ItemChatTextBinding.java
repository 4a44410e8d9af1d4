/*
 * Holds typed references to the views of the item_chat_text layout, including a nested
 * ItemChatTextReplyViewBinding for the reply view. Inflating goes through inflate, which hands the
 * new root to bind. bind resolves each required child by id in a fixed order and throws with the
 * resource name of the first one missing. The root LinearLayout is also exposed as
 * chatMessageRoot.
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

public final class ItemChatTextBinding implements ViewBinding {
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
   * Unlike the other fields this is a binding, not a view: bind wraps the reply_view child so that
   * its own children are reachable through it.
   */
  @NonNull
  public final ItemChatTextReplyViewBinding replyView;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemChatTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date, @NonNull LinearLayout frame,
      @NonNull ViewLogo image, @NonNull BotTextView itemAgentName,
      @NonNull FlexboxLayout reactions, @NonNull ItemChatTextReplyViewBinding replyView,
      @NonNull ImageView status, @NonNull TextView text, @NonNull TextView time) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned View is the layout root bind expects;
    // attaching, if requested, follows below.
    View root = inflater.inflate(R.layout.item_chat_text, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource id.
    int id;
    missingId: {
      // Requires the layout root to be a LinearLayout; any other root type fails with a
      // ClassCastException before any lookup.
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
      // Kept as a plain View because only the binding built from it is stored; a missing
      // reply_view is reported by id just like the other children.
      View replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }
      // The nested bind runs before status, text and time are looked up, so any exception it
      // throws comes before a missing-view error for those three.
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

      return new ItemChatTextBinding((LinearLayout) rootView, chatMessageRoot, date, frame, image,
          itemAgentName, reactions, binding_replyView, status, text, time);
    }
    // id still holds the value set just before the break, i.e. the first child found missing, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
