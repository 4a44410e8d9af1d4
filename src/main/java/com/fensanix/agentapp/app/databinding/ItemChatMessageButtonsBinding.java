/*
 * Holds the views of a chat-message row with a chip group of buttons, obtained either by inflating
 * item_chat_message_buttons or by binding an already inflated root. Both inflate overloads end in
 * bind, which looks up each required child in a fixed order and throws when one is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.mobile.support.view.BotTextView;

public final class ItemChatMessageButtonsBinding implements ViewBinding {
  /**
   * Refers to the same view object as chatMessageRoot; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup buttons;

  @NonNull
  public final ConstraintLayout chatMessageRoot;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final BotTextView itemAgentName;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemChatMessageButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup buttons, @NonNull ConstraintLayout chatMessageRoot,
      @NonNull ConstraintLayout frame, @NonNull ViewLogo image,
      @NonNull BotTextView itemAgentName, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.chatMessageRoot = chatMessageRoot;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params. The view is then added by
    // hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed lookup jumps out of this labeled block with id still holding the id being
    // searched. The error therefore names only the first missing view, in the order buttons,
    // frame, image, item_agent_name, text, time.
    missingId: {
      id = R.id.buttons;
      ChipGroup buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // The root itself becomes chatMessageRoot without a lookup, so rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout chatMessageRoot = (ConstraintLayout) rootView;

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all six lookups succeeded, so every field of the binding is non-null.
      return new ItemChatMessageButtonsBinding((ConstraintLayout) rootView, buttons,
          chatMessageRoot, frame, image, itemAgentName, text, time);
    }
    // getResourceName turns the numeric id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
