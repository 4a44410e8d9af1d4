/*
 * Binds the frag_call_widget_dialog_start layout, a ConstraintLayout root with an avatar, a name,
 * a connecting label, a decline button, a local video surface and an overlay. The inflate
 * overloads create the tree and pass it to bind. bind looks up six children in a fixed order and
 * returns a holder only when all of them exist. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing view.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.melbevex.webrtc.SurfaceViewRenderer;

public final class FragCallWidgetDialogStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLogo avatar;

  /**
   * Set to the root view in bind rather than found by ID, so it is the same object as getRoot.
   */
  @NonNull
  public final ConstraintLayout callContent;

  @NonNull
  public final TextView connectingLabel;

  @NonNull
  public final AppCompatImageButton decline;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final TextView name;

  @NonNull
  public final View overlay;

  private FragCallWidgetDialogStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLogo avatar, @NonNull ConstraintLayout callContent,
      @NonNull TextView connectingLabel, @NonNull AppCompatImageButton decline,
      @NonNull SurfaceViewRenderer localVideoView, @NonNull TextView name, @NonNull View overlay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.callContent = callContent;
    this.connectingLabel = connectingLabel;
    this.decline = decline;
    this.localVideoView = localVideoView;
    this.name = name;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallWidgetDialogStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallWidgetDialogStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The flag drives a manual addView, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.frag_call_widget_dialog_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallWidgetDialogStartBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null saves its ID and breaks to the shared error path. If
    // connectingLabel and overlay are both missing, connectingLabel is reported because it is
    // checked first.
    missingId: {
      ViewLogo avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      // This cast is placed after the avatar check, so a missing avatar is reported before any
      // ClassCastException from a root of another type.
      ConstraintLayout callContent = (ConstraintLayout) rootView;
      TextView connectingLabel = ViewBindings.findChildViewById(rootView, R.id.connectingLabel);
      if (connectingLabel == null) {
        id = R.id.connectingLabel;
        break missingId;
      }
      AppCompatImageButton decline = ViewBindings.findChildViewById(rootView, R.id.decline);
      if (decline == null) {
        id = R.id.decline;
        break missingId;
      }
      SurfaceViewRenderer localVideoView = ViewBindings.findChildViewById(rootView, R.id.localVideoView);
      if (localVideoView == null) {
        id = R.id.localVideoView;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        id = R.id.overlay;
        break missingId;
      }
      // All six lookups succeeded here. The root is cast once more to fill the private rootView
      // field.
      return new FragCallWidgetDialogStartBinding((ConstraintLayout) rootView, avatar, callContent,
          connectingLabel, decline, localVideoView, name, overlay);
    }
    // Converts the stored numeric ID to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
