/*
 * Holds the views of the item_user layout: a RelativeLayout root with count, name, text and time
 * TextViews, a ViewLogo image, a FrameLayout imageGroup, in_call and reminder ImageViews and a
 * ViewStateUser online view. inflate builds the tree and passes it to bind, which looks up each
 * child by id in a fixed order and throws on the first one it cannot find. The root is exposed
 * twice, through getRoot and through frame.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewStateUser;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  /**
   * Set to the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout frame;

  @NonNull
  public final ViewLogo image;

  @NonNull
  public final FrameLayout imageGroup;

  @NonNull
  public final ImageView inCall;

  @NonNull
  public final TextView name;

  @NonNull
  public final ViewStateUser online;

  @NonNull
  public final ImageView reminder;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  private ItemUserBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull RelativeLayout frame, @NonNull ViewLogo image, @NonNull FrameLayout imageGroup,
      @NonNull ImageView inCall, @NonNull TextView name, @NonNull ViewStateUser online,
      @NonNull ImageView reminder, @NonNull TextView text, @NonNull TextView time) {
    this.rootView = rootView;
    this.count = count;
    this.frame = frame;
    this.image = image;
    this.imageGroup = imageGroup;
    this.inCall = inCall;
    this.name = name;
    this.online = online;
    this.reminder = reminder;
    this.text = text;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the root is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the child that was missing; children
    // are checked as count, image, imageGroup, in_call, name, online, reminder, text, then time.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        break missingId;
      }

      // frame is the root cast rather than a lookup, so it can never be missing and records no id.
      RelativeLayout frame = (RelativeLayout) rootView;

      id = R.id.image;
      ViewLogo image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      FrameLayout imageGroup = ViewBindings.findChildViewById(rootView, R.id.imageGroup);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.in_call;
      ImageView inCall = ViewBindings.findChildViewById(rootView, R.id.in_call);
      if (inCall == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.online;
      ViewStateUser online = ViewBindings.findChildViewById(rootView, R.id.online);
      if (online == null) {
        break missingId;
      }

      id = R.id.reminder;
      ImageView reminder = ViewBindings.findChildViewById(rootView, R.id.reminder);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      // The root is passed both as rootView and as frame, so both fields point to one object.
      return new ItemUserBinding((RelativeLayout) rootView, count, frame, image, imageGroup, inCall,
          name, online, reminder, text, time);
    }
    // Only the first missing view is reported: if both count and time are absent, the break
    // happens at count and the message names count alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
