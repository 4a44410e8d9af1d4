/*
 * Wraps the chat media row, whose root is a RelativeLayout rather than a LinearLayout. bind casts
 * the inflated root and finds ten children, among them the media logo, size and action labels, a
 * status image, text and time labels and a widgets container; a missing one aborts binding with an
 * exception naming it. The returned object holds typed references to them, and getRoot returns the
 * root itself.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView: bind hands the same cast root to both constructor parameters.
   */
  @NonNull
  public final RelativeLayout chatMessageRoot;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final TextView itemAgentName;

  @NonNull
  public final TextView itemChatMediaAction;

  @NonNull
  public final ImageView itemChatMediaLogo;

  @NonNull
  public final TextView itemChatMediaSize;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout widgets;

  private ItemChatMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatMessageRoot, @NonNull RelativeLayout frame,
      @NonNull ViewLogo image, @NonNull TextView itemAgentName,
      @NonNull TextView itemChatMediaAction, @NonNull ImageView itemChatMediaLogo,
      @NonNull TextView itemChatMediaSize, @NonNull ImageView status, @NonNull TextView text,
      @NonNull TextView time, @NonNull LinearLayout widgets) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.itemChatMediaAction = itemChatMediaAction;
    this.itemChatMediaLogo = itemChatMediaLogo;
    this.itemChatMediaSize = itemChatMediaSize;
    this.status = status;
    this.text = text;
    this.time = time;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout parameters here; addView then attaches the row,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the row's RelativeLayout root; any other type fails the cast with
   * ClassCastException before the lookups begin.
   */
  @NonNull
  public static ItemChatMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    RelativeLayout chatMessageRoot = (RelativeLayout) rootView;

    // Holds the id of the lookup in progress, so after a break it identifies the absent view.
    int id;
    missingId: {
      // frame is checked first and widgets last; if, say, status and widgets are both missing, the
      // exception names status.
      id = R.id.frame;
      RelativeLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.image;
      ViewLogo image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_agent_name;
      TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
      if (itemAgentName == null) {
        break missingId;
      }

      id = R.id.item_chat_media_action;
      TextView itemChatMediaAction = ViewBindings.findChildViewById(rootView, id);
      if (itemChatMediaAction == null) {
        break missingId;
      }

      id = R.id.item_chat_media_logo;
      ImageView itemChatMediaLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemChatMediaLogo == null) {
        break missingId;
      }

      id = R.id.item_chat_media_size;
      TextView itemChatMediaSize = ViewBindings.findChildViewById(rootView, id);
      if (itemChatMediaSize == null) {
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

      id = R.id.widgets;
      LinearLayout widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast again for the rootView parameter.
      return new ItemChatMediaBinding((RelativeLayout) rootView, chatMessageRoot, frame, image,
          itemAgentName, itemChatMediaAction, itemChatMediaLogo, itemChatMediaSize, status, text,
          time, widgets);
    }
    // Converts the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
