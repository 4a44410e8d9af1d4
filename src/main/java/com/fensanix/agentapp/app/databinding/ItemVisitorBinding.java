/*
 * Holds the views of the item_visitor layout: a RelativeLayout root with a MultiAgentViewLogo, a
 * status ImageView, a ViewLogo inside-group image, a FrameLayout image group, a ViewStateUser
 * online view and name, text and time TextViews. inflate builds the tree and hands it to bind,
 * which finds each child by id in a fixed order and throws on the first one absent. The root is
 * exposed both through getRoot and through visitorFrame.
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
import com.fensanix.agentapp.app.ui.MultiAgentViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.fensanix.agentapp.app.ui.app.ViewStateUser;

public final class ItemVisitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiAgentViewLogo visitorAgentImage;

  @NonNull
  public final ImageView visitorAgentStatus;

  /**
   * Set to the root view in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout visitorFrame;

  @NonNull
  public final ViewLogo visitorImage;

  @NonNull
  public final FrameLayout visitorImageGroup;

  @NonNull
  public final TextView visitorName;

  @NonNull
  public final ViewStateUser visitorOnline;

  @NonNull
  public final TextView visitorText;

  @NonNull
  public final TextView visitorTime;

  private ItemVisitorBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiAgentViewLogo visitorAgentImage, @NonNull ImageView visitorAgentStatus,
      @NonNull RelativeLayout visitorFrame, @NonNull ViewLogo visitorImage,
      @NonNull FrameLayout visitorImageGroup, @NonNull TextView visitorName,
      @NonNull ViewStateUser visitorOnline, @NonNull TextView visitorText,
      @NonNull TextView visitorTime) {
    this.rootView = rootView;
    this.visitorAgentImage = visitorAgentImage;
    this.visitorAgentStatus = visitorAgentStatus;
    this.visitorFrame = visitorFrame;
    this.visitorImage = visitorImage;
    this.visitorImageGroup = visitorImageGroup;
    this.visitorName = visitorName;
    this.visitorOnline = visitorOnline;
    this.visitorText = visitorText;
    this.visitorTime = visitorTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while inflating; the root joins parent afterwards if
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitorBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // id is assigned before each lookup and left unchanged on a break, so it names the first
    // absent child; the order is visitor_agent_image, visitor_agent_status, visitor_image,
    // visitor_imageGroup, visitor_name, visitor_online, visitor_text, visitor_time.
    missingId: {
      id = R.id.visitor_agent_image;
      MultiAgentViewLogo visitorAgentImage = ViewBindings.findChildViewById(rootView,
          R.id.visitor_agent_image);
      if (visitorAgentImage == null) {
        break missingId;
      }

      id = R.id.visitor_agent_status;
      ImageView visitorAgentStatus = ViewBindings.findChildViewById(rootView,
          R.id.visitor_agent_status);
      if (visitorAgentStatus == null) {
        break missingId;
      }

      // The frame is the root cast, taken after the two agent lookups; it records no id because it
      // cannot be missing, but a root of the wrong type throws ClassCastException only if those
      // two lookups succeed.
      RelativeLayout visitorFrame = (RelativeLayout) rootView;

      id = R.id.visitor_image;
      ViewLogo visitorImage = ViewBindings.findChildViewById(rootView, R.id.visitor_image);
      if (visitorImage == null) {
        break missingId;
      }

      id = R.id.visitor_imageGroup;
      FrameLayout visitorImageGroup = ViewBindings.findChildViewById(rootView,
          R.id.visitor_imageGroup);
      if (visitorImageGroup == null) {
        break missingId;
      }

      id = R.id.visitor_name;
      TextView visitorName = ViewBindings.findChildViewById(rootView, R.id.visitor_name);
      if (visitorName == null) {
        break missingId;
      }

      id = R.id.visitor_online;
      ViewStateUser visitorOnline = ViewBindings.findChildViewById(rootView, R.id.visitor_online);
      if (visitorOnline == null) {
        break missingId;
      }

      id = R.id.visitor_text;
      TextView visitorText = ViewBindings.findChildViewById(rootView, R.id.visitor_text);
      if (visitorText == null) {
        break missingId;
      }

      id = R.id.visitor_time;
      TextView visitorTime = ViewBindings.findChildViewById(rootView, R.id.visitor_time);
      if (visitorTime == null) {
        break missingId;
      }

      // rootView and visitorFrame both receive the same root object.
      return new ItemVisitorBinding((RelativeLayout) rootView, visitorAgentImage, visitorAgentStatus,
          visitorFrame, visitorImage, visitorImageGroup, visitorName, visitorOnline, visitorText,
          visitorTime);
    }
    // With visitor_agent_status and visitor_time both absent, the break happens at
    // visitor_agent_status, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
