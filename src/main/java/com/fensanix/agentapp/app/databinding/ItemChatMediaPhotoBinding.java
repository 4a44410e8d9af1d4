/*
 * Holds direct references to the views of a photo chat message row and builds them either from a
 * LayoutInflater or from a root that is already inflated. inflate hands the new root to bind,
 * which looks up each required child by id and throws with the missing id's resource name if one
 * is absent. The root view serves as both rootView and chatMessageRoot.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatMediaPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMessageRoot;

  @NonNull
  public final CardView frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final TextView itemAgentName;

  @NonNull
  public final ImageView itemChatMediaLogo;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final FlexboxLayout reactions;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final LinearLayout widgets;

  /**
   * Private, so instances come only from bind, which checks every view before calling it.
   */
  private ItemChatMediaPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull CardView frame, @NonNull ViewLogo image,
      @NonNull TextView itemAgentName, @NonNull ImageView itemChatMediaLogo,
      @NonNull ProgressBar progressView, @NonNull FlexboxLayout reactions,
      @NonNull ImageView status, @NonNull TextView text, @NonNull TextView time,
      @NonNull LinearLayout timeContainer, @NonNull LinearLayout widgets) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.itemChatMediaLogo = itemChatMediaLogo;
    this.progressView = progressView;
    this.reactions = reactions;
    this.status = status;
    this.text = text;
    this.time = time;
    this.timeContainer = timeContainer;
    this.widgets = widgets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMediaPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMediaPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout parameters, then adds
    // the root itself only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_media_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMediaPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the view id that
    // was not found.
    missingId: {
      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-id error.
      LinearLayout chatMessageRoot = (LinearLayout) rootView;

      id = R.id.frame;
      // Lookups run in a fixed order, and the first one that finds nothing decides which id the
      // error names.
      CardView frame = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item_chat_media_logo;
      ImageView itemChatMediaLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemChatMediaLogo == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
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

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.widgets;
      LinearLayout widgets = ViewBindings.findChildViewById(rootView, id);
      if (widgets == null) {
        break missingId;
      }

      return new ItemChatMediaPhotoBinding((LinearLayout) rootView, chatMessageRoot, frame, image,
          itemAgentName, itemChatMediaLogo, progressView, reactions, status, text, time,
          timeContainer, widgets);
    }
    // Turns the numeric id into its resource name so the exception message names the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
