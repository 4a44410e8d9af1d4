/*
 * Binds the frag_call_dialog_progress layout, whose ConstraintLayout root holds the call controls,
 * a Chronometer, a local video surface and a nested user panel. Callers use an inflate overload or
 * pass an existing tree to bind. bind resolves twelve child views in a fixed order, wraps the
 * nested panel in its own ViewCallUserBinding, and builds one holder whose final fields stay fixed
 * for its lifetime. A missing view stops construction with a NullPointerException naming that
 * view's resource.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.melbevex.webrtc.SurfaceViewRenderer;

public final class FragCallDialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind fills this field by casting the root view, not by searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout callChildRoot;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final TextView viewCallChannel;

  @NonNull
  public final ImageButton viewCallDecline;

  @NonNull
  public final TextView viewCallDialpad;

  /**
   * Typed only as View, so callers need their own cast to use any widget-specific methods.
   */
  @NonNull
  public final View viewCallDialpadcontainer;

  @NonNull
  public final TextView viewCallHide;

  @NonNull
  public final TextView viewCallHold;

  @NonNull
  public final TextView viewCallLoud;

  @NonNull
  public final Chronometer viewCallTimer;

  @NonNull
  public final TextView viewCallTochat;

  @NonNull
  public final TextView viewCallTransfer;

  /**
   * Binding for an included layout, built from the child with ID viewCallUser. Its inner views are
   * reached through this object.
   */
  @NonNull
  public final ViewCallUserBinding viewCallUser;

  private FragCallDialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callChildRoot, @NonNull SurfaceViewRenderer localVideoView,
      @NonNull TextView viewCallChannel, @NonNull ImageButton viewCallDecline,
      @NonNull TextView viewCallDialpad, @NonNull View viewCallDialpadcontainer,
      @NonNull TextView viewCallHide, @NonNull TextView viewCallHold,
      @NonNull TextView viewCallLoud, @NonNull Chronometer viewCallTimer,
      @NonNull TextView viewCallTochat, @NonNull TextView viewCallTransfer,
      @NonNull ViewCallUserBinding viewCallUser) {
    this.rootView = rootView;
    this.callChildRoot = callChildRoot;
    this.localVideoView = localVideoView;
    this.viewCallChannel = viewCallChannel;
    this.viewCallDecline = viewCallDecline;
    this.viewCallDialpad = viewCallDialpad;
    this.viewCallDialpadcontainer = viewCallDialpadcontainer;
    this.viewCallHide = viewCallHide;
    this.viewCallHold = viewCallHold;
    this.viewCallLoud = viewCallLoud;
    this.viewCallTimer = viewCallTimer;
    this.viewCallTochat = viewCallTochat;
    this.viewCallTransfer = viewCallTransfer;
    this.viewCallUser = viewCallUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root even when attachToParent is false.
    // Attaching happens by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_call_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallDialogProgressBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException, even when children are missing as well.
    ConstraintLayout callChildRoot = (ConstraintLayout) rootView;
    int id;
    // Lookups run in the order below. The first null stores its ID and breaks to the error path
    // after the block, so with both the dialpad and the timer absent, only the dialpad ID is
    // reported.
    missingId: {
      SurfaceViewRenderer localVideoView = ViewBindings.findChildViewById(rootView, R.id.local_video_view);
      if (localVideoView == null) {
        id = R.id.local_video_view;
        break missingId;
      }
      TextView viewCallChannel = ViewBindings.findChildViewById(rootView, R.id.view_call_channel);
      if (viewCallChannel == null) {
        id = R.id.view_call_channel;
        break missingId;
      }
      ImageButton viewCallDecline = ViewBindings.findChildViewById(rootView, R.id.view_call_decline);
      if (viewCallDecline == null) {
        id = R.id.view_call_decline;
        break missingId;
      }
      TextView viewCallDialpad = ViewBindings.findChildViewById(rootView, R.id.view_call_dialpad);
      if (viewCallDialpad == null) {
        id = R.id.view_call_dialpad;
        break missingId;
      }
      View viewCallDialpadcontainer = ViewBindings.findChildViewById(rootView, R.id.view_call_dialpadcontainer);
      if (viewCallDialpadcontainer == null) {
        id = R.id.view_call_dialpadcontainer;
        break missingId;
      }
      TextView viewCallHide = ViewBindings.findChildViewById(rootView, R.id.view_call_hide);
      if (viewCallHide == null) {
        id = R.id.view_call_hide;
        break missingId;
      }
      TextView viewCallHold = ViewBindings.findChildViewById(rootView, R.id.view_call_hold);
      if (viewCallHold == null) {
        id = R.id.view_call_hold;
        break missingId;
      }
      TextView viewCallLoud = ViewBindings.findChildViewById(rootView, R.id.view_call_loud);
      if (viewCallLoud == null) {
        id = R.id.view_call_loud;
        break missingId;
      }
      Chronometer viewCallTimer = ViewBindings.findChildViewById(rootView, R.id.view_call_timer);
      if (viewCallTimer == null) {
        id = R.id.view_call_timer;
        break missingId;
      }
      TextView viewCallTochat = ViewBindings.findChildViewById(rootView, R.id.view_call_tochat);
      if (viewCallTochat == null) {
        id = R.id.view_call_tochat;
        break missingId;
      }
      TextView viewCallTransfer = ViewBindings.findChildViewById(rootView, R.id.view_call_transfer);
      if (viewCallTransfer == null) {
        id = R.id.view_call_transfer;
        break missingId;
      }
      // Fetched as a plain View because the next step hands it to ViewCallUserBinding.bind, which
      // turns it into a typed binding.
      View viewCallUser = ViewBindings.findChildViewById(rootView, R.id.viewCallUser);
      if (viewCallUser == null) {
        id = R.id.viewCallUser;
        break missingId;
      }
      ViewCallUserBinding binding_viewCallUser = ViewCallUserBinding.bind(viewCallUser);
      // Reached only when all twelve lookups succeed. The root is cast again here, though the same
      // object already sits in callChildRoot.
      return new FragCallDialogProgressBinding((ConstraintLayout) rootView, callChildRoot,
          localVideoView, viewCallChannel, viewCallDecline, viewCallDialpad,
          viewCallDialpadcontainer, viewCallHide, viewCallHold, viewCallLoud, viewCallTimer,
          viewCallTochat, viewCallTransfer, binding_viewCallUser);
    }
    // getResourceName turns the numeric ID into its package:id/name text, so the exception names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
