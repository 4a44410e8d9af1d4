/*
 * Wraps the reply preview layout item_chat_text_reply_view: a ConstraintLayout root holding the
 * quoted message's agent name, content frame, icon, image, line and text. It can be inflated on
 * its own. ItemChatTextFixedBinding also reaches it by calling bind on the view it finds at
 * reply_view, so the same checks apply on both routes. bind throws NullPointerException naming the
 * first required child id that is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.view.BotTextView;

public final class ItemChatTextReplyViewBinding implements ViewBinding {
  /**
   * Same object as replyView; both are set from the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BotTextView replyAgentName;

  @NonNull
  public final FrameLayout replyContent;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final ImageView replyImage;

  /**
   * Typed as a plain View, so callers get only View methods on it; bind requires nothing narrower
   * for this id.
   */
  @NonNull
  public final View replyLine;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ConstraintLayout replyView;

  private ItemChatTextReplyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BotTextView replyAgentName, @NonNull FrameLayout replyContent,
      @NonNull ImageView replyIcon, @NonNull ImageView replyImage, @NonNull View replyLine,
      @NonNull TextView replyText, @NonNull ConstraintLayout replyView) {
    this.rootView = rootView;
    this.replyAgentName = replyAgentName;
    this.replyContent = replyContent;
    this.replyIcon = replyIcon;
    this.replyImage = replyImage;
    this.replyLine = replyLine;
    this.replyText = replyText;
    this.replyView = replyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_chat_text_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextReplyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Unlike the chat item bindings, the root cast comes after all child lookups, so a missing
    // child is reported before a wrong root type would be.
    missingId: {
      id = R.id.reply_agent_name;
      BotTextView replyAgentName = ViewBindings.findChildViewById(rootView, id);
      if (replyAgentName == null) {
        break missingId;
      }

      id = R.id.reply_content;
      FrameLayout replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.reply_image;
      ImageView replyImage = ViewBindings.findChildViewById(rootView, id);
      if (replyImage == null) {
        break missingId;
      }

      id = R.id.reply_line;
      View replyLine = ViewBindings.findChildViewById(rootView, id);
      if (replyLine == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, including when the outer
      // binding found a view of another type at reply_view.
      ConstraintLayout replyView = (ConstraintLayout) rootView;

      return new ItemChatTextReplyViewBinding((ConstraintLayout) rootView, replyAgentName,
          replyContent, replyIcon, replyImage, replyLine, replyText, replyView);
    }
    // Resources.getResourceName yields the package, type and entry name of the id, so the message
    // identifies which reply child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
