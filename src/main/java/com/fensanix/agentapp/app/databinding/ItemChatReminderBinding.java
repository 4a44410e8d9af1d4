/*
 * Holds direct references to the reminder chat row's views: the FrameLayout root and twelve
 * children. The children are two ViewLogo views, five text views, two image views, complete and
 * edit buttons, and an inner ConstraintLayout. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and throws as soon as one is missing. No data is bound here;
 * callers fill the views through the public fields.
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

import com.google.android.material.button.MaterialButton;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewLogo assignedAgentAvatar;

  @NonNull
  public final TextView assignedAgentName;

  @NonNull
  public final ImageView badge;

  /**
   * Same object as rootView; the row's root is also exposed under its layout id.
   */
  @NonNull
  public final FrameLayout chatMessageRoot;

  @NonNull
  public final MaterialButton completeBtn;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final TextView itemAgentName;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final TextView taskText;

  @NonNull
  public final TextView time;

  private ItemChatReminderBinding(@NonNull FrameLayout rootView, @NonNull ViewLogo assignedAgentAvatar,
      @NonNull TextView assignedAgentName, @NonNull ImageView badge,
      @NonNull FrameLayout chatMessageRoot, @NonNull MaterialButton completeBtn,
      @NonNull MaterialButton editBtn, @NonNull ConstraintLayout frame, @NonNull ImageView icon,
      @NonNull ViewLogo image, @NonNull TextView itemAgentName, @NonNull TextView taskDate,
      @NonNull TextView taskText, @NonNull TextView time) {
    this.rootView = rootView;
    this.assignedAgentAvatar = assignedAgentAvatar;
    this.assignedAgentName = assignedAgentName;
    this.badge = badge;
    this.chatMessageRoot = chatMessageRoot;
    this.completeBtn = completeBtn;
    this.editBtn = editBtn;
    this.frame = frame;
    this.icon = icon;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.taskDate = taskDate;
    this.taskText = taskText;
    this.time = time;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, because LayoutInflater would otherwise return the
    // parent and bind needs the row's own root.
    View root = inflater.inflate(R.layout.item_chat_reminder, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching; the first null breaks out with id still naming
    // that view, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.assignedAgentAvatar;
      ViewLogo assignedAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentAvatar == null) {
        break missingId;
      }
      id = R.id.assignedAgentName;
      TextView assignedAgentName = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentName == null) {
        break missingId;
      }
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      // The root is cast rather than searched for, so this fails with ClassCastException if the
      // layout's root is not a FrameLayout; it is checked after badge, so a missing earlier child
      // is reported first.
      FrameLayout chatMessageRoot = (FrameLayout) rootView;
      id = R.id.completeBtn;
      MaterialButton completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }
      id = R.id.editBtn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }
      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.image;
      ViewLogo image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // The layout id uses snake case while the field is camel case; the lookup has to use the
      // layout's id.
      id = R.id.item_agent_name;
      TextView itemAgentName = ViewBindings.findChildViewById(rootView, id);
      if (itemAgentName == null) {
        break missingId;
      }
      id = R.id.taskDate;
      TextView taskDate = ViewBindings.findChildViewById(rootView, id);
      if (taskDate == null) {
        break missingId;
      }
      id = R.id.taskText;
      TextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // Reached only when all twelve lookups found a view, so every field is non-null.
      return new ItemChatReminderBinding((FrameLayout) rootView, assignedAgentAvatar,
          assignedAgentName, badge, chatMessageRoot, completeBtn, editBtn, frame, icon, image,
          itemAgentName, taskDate, taskText, time);
    }
    // getResourceName converts the stored id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
