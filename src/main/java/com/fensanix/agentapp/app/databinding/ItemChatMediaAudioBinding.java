/*
 * Wraps the chat audio row: inflate loads the layout and passes its root to bind, which casts it
 * to LinearLayout and looks up ten child views, among them the call action, seek bar, duration and
 * time labels. The result keeps typed references to them, and getRoot returns the root for placing
 * the row in a container. Binding succeeds only when every child is present; otherwise it throws
 * before any binding object is built.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public final class ItemChatMediaAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind passes the cast root for both.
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

  @NonNull
  public final ImageView itemCallAction;

  @NonNull
  public final LinearLayout itemCallControl;

  @NonNull
  public final TextView itemCallDuration;

  @NonNull
  public final SeekBar itemCallSeek;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final TextView time;

  private ItemChatMediaAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageRoot, @NonNull TextView date,
      @NonNull RelativeLayout frame, @NonNull ViewLogo image, @NonNull TextView itemAgentName,
      @NonNull ImageView itemCallAction, @NonNull LinearLayout itemCallControl,
      @NonNull TextView itemCallDuration, @NonNull SeekBar itemCallSeek,
      @NonNull TextView itemFileName, @NonNull TextView time) {
    this.rootView = rootView;
    this.chatMessageRoot = chatMessageRoot;
    this.date = date;
    this.frame = frame;
    this.image = image;
    this.itemAgentName = itemAgentName;
    this.itemCallAction = itemCallAction;
    this.itemCallControl = itemCallControl;
    this.itemCallDuration = itemCallDuration;
    this.itemCallSeek = itemCallSeek;
    this.itemFileName = itemFileName;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMediaAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root; the container the row is
    // later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMediaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the parent is used only for layout parameters; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_media_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMediaAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    LinearLayout chatMessageRoot = (LinearLayout) rootView;

    // Declared outside the labelled block so the failed id survives the break and reaches the code
    // after it.
    int id;
    missingId: {
      // Checks run in this fixed order, so when several views are absent only the first is
      // reported: with both frame and time missing, the message names frame.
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
      ImageView itemCallAction = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item_call_seek;
      SeekBar itemCallSeek = ViewBindings.findChildViewById(rootView, id);
      if (itemCallSeek == null) {
        break missingId;
      }

      id = R.id.item_file_name;
      TextView itemFileName = ViewBindings.findChildViewById(rootView, id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new ItemChatMediaAudioBinding((LinearLayout) rootView, chatMessageRoot, date, frame,
          image, itemAgentName, itemCallAction, itemCallControl, itemCallDuration, itemCallSeek,
          itemFileName, time);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
