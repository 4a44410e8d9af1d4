/*
 * Holds direct references to the views of the item_chat_text_comment layout, so callers can fill
 * in text, icons, reactions and status without looking ids up again. Either inflate overload
 * builds the view tree and hands it to bind. bind checks each required child by id and either
 * returns a filled binding or throws, naming the first id it could not find. The root LinearLayout
 * is stored twice, as the private root and as chatMessageRoot, so both names refer to one view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.mobile.support.view.BotTextView;

public final class ItemChatTextCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as chatMessageRoot because bind passes the cast
   * root for both.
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
  public final AppCompatImageView icon;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final BotTextView itemAgentName;

  @NonNull
  public final FlexboxLayout reactions;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Private, so an instance can only be obtained through inflate or bind, and bind passes only
   * views it has already checked for null.
   */
  private ItemChatTextCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date, @NonNull LinearLayout frame,
      @NonNull AppCompatImageView icon, @NonNull ViewLogo image,
      @NonNull BotTextView itemAgentName, @NonNull FlexboxLayout reactions,
      @NonNull ImageView status, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.date = date;
    this.frame = frame;
    this.icon = icon;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.reactions = reactions;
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
  public static ItemChatTextCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and its root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent only lets it build layout
    // parameters for the root. Attaching happens on the next line, so attachToParent may be true
    // only when parent is non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_text_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id still holds
    // the view that was not found; checks run in a fixed order, so only the first absent view is
    // reported even if several are missing.
    missingId: {
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, before any child id is checked.
      LinearLayout chatMessageRoot = (LinearLayout) rootView;

      id = R.id.date;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view
      // carries the id, which the null check below relies on.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      return new ItemChatTextCommentBinding((LinearLayout) rootView, chatMessageRoot, date, frame,
          icon, image, itemAgentName, reactions, status, text, time);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
