/*
 * Wraps the views of the preference_chatsize layout in one object, so callers read typed fields
 * instead of searching the tree themselves. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required child by id in field order and throws if one is
 * absent. bind can also be called on a tree that was inflated elsewhere. The result holds the
 * ConstraintLayout root, two ViewStub placeholders, a TickSeekBar and three views found by
 * platform ids.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.warkiz.tickseekbar.TickSeekBar;

public final class PreferenceChatsizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub replaces itself in its parent when it is inflated, so after that this final field
   * still points at the detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub chatsizeMessageClient;

  @NonNull
  public final ViewStub chatsizeMessageSelf;

  @NonNull
  public final TickSeekBar chatsizeSeekbar;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout widgetFrame;

  private PreferenceChatsizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub chatsizeMessageClient, @NonNull ViewStub chatsizeMessageSelf,
      @NonNull TickSeekBar chatsizeSeekbar, @NonNull TextView summary, @NonNull TextView title,
      @NonNull FrameLayout widgetFrame) {
    this.rootView = rootView;
    this.chatsizeMessageClient = chatsizeMessageClient;
    this.chatsizeMessageSelf = chatsizeMessageSelf;
    this.chatsizeSeekbar = chatsizeSeekbar;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceChatsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceChatsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while the branch below does the add; parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.preference_chatsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceChatsizeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the first absent view; for example, if chatsize_seekbar is missing, both stubs were
    // found and the message names the seekbar's id.
    missingId: {
      id = R.id.chatsize_message_client;
      ViewStub chatsizeMessageClient = ViewBindings.findChildViewById(rootView, id);
      if (chatsizeMessageClient == null) {
        break missingId;
      }

      id = R.id.chatsize_message_self;
      ViewStub chatsizeMessageSelf = ViewBindings.findChildViewById(rootView, id);
      if (chatsizeMessageSelf == null) {
        break missingId;
      }

      id = R.id.chatsize_seekbar;
      TickSeekBar chatsizeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chatsizeSeekbar == null) {
        break missingId;
      }

      // These three ids come from the platform's android.R rather than the app's R, so a missing
      // one is reported with an android package name such as android:id/summary.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      FrameLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and it only runs
      // after all six children were found.
      return new PreferenceChatsizeBinding((ConstraintLayout) rootView, chatsizeMessageClient,
          chatsizeMessageSelf, chatsizeSeekbar, summary, title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
