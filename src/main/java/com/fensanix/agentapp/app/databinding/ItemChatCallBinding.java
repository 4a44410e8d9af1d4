/*
 * Binds the item_chat_call layout, a chat row for a call with playback controls, to typed fields.
 * inflate creates the row and optionally attaches it, then bind makes twelve child lookups and
 * also exposes the root LinearLayout as chatMessageRoot. The lookups run in field order, and the
 * first one that returns null stops binding with a NullPointerException that names that view's ID.
 * A view found under an expected ID but of another class fails with ClassCastException instead.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar buffering;

  /**
   * This is the root itself, not a child, so rootView and chatMessageRoot always refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout chatMessageRoot;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final TextView itemAgentName;

  /**
   * This is typed as AppCompatImageView, not ImageView, so the layout must use that class or a
   * subclass under this ID.
   */
  @NonNull
  public final AppCompatImageView itemCallAction;

  /**
   * This is a separate LinearLayout found among the descendants and is distinct from the root.
   */
  @NonNull
  public final LinearLayout itemCallControl;

  @NonNull
  public final TextView itemCallDuration;

  @NonNull
  public final ImageView itemCallLogo;

  @NonNull
  public final SeekBar itemCallSeek;

  @NonNull
  public final TextView itemCallStatus;

  @NonNull
  public final TextView time;

  private ItemChatCallBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar buffering,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date, @NonNull RelativeLayout frame,
      @NonNull ViewLogo image, @NonNull TextView itemAgentName,
      @NonNull AppCompatImageView itemCallAction, @NonNull LinearLayout itemCallControl,
      @NonNull TextView itemCallDuration, @NonNull ImageView itemCallLogo,
      @NonNull SeekBar itemCallSeek, @NonNull TextView itemCallStatus, @NonNull TextView time) {
    this.rootView = rootView;
    this.buffering = buffering;
    this.chatMessageRoot = chatMessageRoot;
    this.date = date;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.itemCallAction = itemCallAction;
    this.itemCallControl = itemCallControl;
    this.itemCallDuration = itemCallDuration;
    this.itemCallLogo = itemCallLogo;
    this.itemCallSeek = itemCallSeek;
    this.itemCallStatus = itemCallStatus;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater, so bind always receives the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_chat_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCallBinding bind(@NonNull View rootView) {
    int id;
    // Every check below either continues or breaks to the shared error path, and id records which
    // lookup was last attempted.
    missingId: {
      id = R.id.buffering;
      ProgressBar buffering = ViewBindings.findChildViewById(rootView, id);
      if (buffering == null) {
        break missingId;
      }

      // This cast sits inside the block after the buffering lookup. A root lacking buffering is
      // therefore reported as a missing ID even if it is not a LinearLayout, and the
      // ClassCastException can only occur once buffering is found.
      LinearLayout chatMessageRoot = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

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

      id = R.id.item_call_action;
      AppCompatImageView itemCallAction = ViewBindings.findChildViewById(rootView, id);
      if (itemCallAction == null) {
        break missingId;
      }

      id = R.id.item_call_control;
      LinearLayout itemCallControl = ViewBindings.findChildViewById(rootView, id);
      if (itemCallControl == null) {
        break missingId;
      }

      id = R.id.item_call_duration;
      TextView itemCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemCallDuration == null) {
        break missingId;
      }

      id = R.id.item_call_logo;
      ImageView itemCallLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemCallLogo == null) {
        break missingId;
      }

      id = R.id.item_call_seek;
      SeekBar itemCallSeek = ViewBindings.findChildViewById(rootView, id);
      if (itemCallSeek == null) {
        break missingId;
      }

      id = R.id.item_call_status;
      TextView itemCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemCallStatus == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups have succeeded. For example, a layout missing
      // only time passes eleven checks, breaks at the last one and reports time.
      return new ItemChatCallBinding((LinearLayout) rootView, buffering, chatMessageRoot, date,
          frame, image, itemAgentName, itemCallAction, itemCallControl, itemCallDuration,
          itemCallLogo, itemCallSeek, itemCallStatus, time);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies both the
    // resource type and the entry name of the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
