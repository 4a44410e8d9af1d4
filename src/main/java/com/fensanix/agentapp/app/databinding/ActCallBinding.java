/*
 * Binds the act_call layout and holds two required frames, callRoot and callRootOverlay, under a
 * ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind looks up each child in order and throws, naming the first
 * one that is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is final and set
 * once.
 */
public final class ActCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout callRoot;

  @NonNull
  public final FrameLayout callRootOverlay;

  private ActCallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout callRoot,
      @NonNull FrameLayout callRootOverlay) {
    this.rootView = rootView;
    this.callRoot = callRoot;
    this.callRootOverlay = callRootOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several are missing. If both are
      // absent, the message names call_root.
      id = R.id.call_root;
      FrameLayout callRoot = ViewBindings.findChildViewById(rootView, id);
      if (callRoot == null) {
        break missingId;
      }

      id = R.id.call_root_overlay;
      FrameLayout callRootOverlay = ViewBindings.findChildViewById(rootView, id);
      if (callRootOverlay == null) {
        break missingId;
      }

      return new ActCallBinding((ConstraintLayout) rootView, callRoot, callRootOverlay);
    }
    // getResourceName turns the numeric ID into a readable name of the form
    // package:id/call_root_overlay for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
