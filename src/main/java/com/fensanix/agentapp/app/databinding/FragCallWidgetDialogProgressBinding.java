/*
 * Binds the frag_call_widget_dialog_progress layout: a ConstraintLayout root with an avatar, a
 * name, a Chronometer, a local video surface, an overlay view and six controls (camera, chat,
 * decline, hold, loud, video). Both inflate overloads end in bind. bind resolves eleven children
 * by ID in a fixed order and either returns one holder with all of them or throws a
 * NullPointerException naming the first missing resource. The holder's fields are final, so a new
 * view tree needs a new binding.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;
import com.melbevex.webrtc.SurfaceViewRenderer;

public final class FragCallWidgetDialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewLogo avatar;

  /**
   * Assigned from the root itself in bind rather than found by ID, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout callContent;

  @NonNull
  public final AppCompatTextView camera;

  @NonNull
  public final AppCompatTextView chat;

  @NonNull
  public final AppCompatImageButton decline;

  @NonNull
  public final AppCompatTextView hold;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final AppCompatTextView loud;

  @NonNull
  public final TextView name;

  /**
   * Held as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final AppCompatTextView video;

  private FragCallWidgetDialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewLogo avatar, @NonNull ConstraintLayout callContent,
      @NonNull AppCompatTextView camera, @NonNull AppCompatTextView chat,
      @NonNull AppCompatImageButton decline, @NonNull AppCompatTextView hold,
      @NonNull SurfaceViewRenderer localVideoView, @NonNull AppCompatTextView loud,
      @NonNull TextView name, @NonNull View overlay, @NonNull Chronometer timer,
      @NonNull AppCompatTextView video) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.callContent = callContent;
    this.camera = camera;
    this.chat = chat;
    this.decline = decline;
    this.hold = hold;
    this.localVideoView = localVideoView;
    this.loud = loud;
    this.name = name;
    this.overlay = overlay;
    this.timer = timer;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallWidgetDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallWidgetDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only contributes layout params. The manual
    // addView below then needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.frag_call_widget_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallWidgetDialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores the missing ID and breaks to the shared throw below. Order matters: with
    // camera and video both absent, only camera is named.
    missingId: {
      ViewLogo avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }
      // This cast comes after the avatar check, so a layout missing its avatar reports that ID
      // instead of failing on a root of another type.
      ConstraintLayout callContent = (ConstraintLayout) rootView;
      AppCompatTextView camera = ViewBindings.findChildViewById(rootView, R.id.camera);
      if (camera == null) {
        id = R.id.camera;
        break missingId;
      }
      AppCompatTextView chat = ViewBindings.findChildViewById(rootView, R.id.chat);
      if (chat == null) {
        id = R.id.chat;
        break missingId;
      }
      AppCompatImageButton decline = ViewBindings.findChildViewById(rootView, R.id.decline);
      if (decline == null) {
        id = R.id.decline;
        break missingId;
      }
      AppCompatTextView hold = ViewBindings.findChildViewById(rootView, R.id.hold);
      if (hold == null) {
        id = R.id.hold;
        break missingId;
      }
      SurfaceViewRenderer localVideoView = ViewBindings.findChildViewById(rootView, R.id.localVideoView);
      if (localVideoView == null) {
        id = R.id.localVideoView;
        break missingId;
      }
      AppCompatTextView loud = ViewBindings.findChildViewById(rootView, R.id.loud);
      if (loud == null) {
        id = R.id.loud;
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
      Chronometer timer = ViewBindings.findChildViewById(rootView, R.id.timer);
      if (timer == null) {
        id = R.id.timer;
        break missingId;
      }
      AppCompatTextView video = ViewBindings.findChildViewById(rootView, R.id.video);
      if (video == null) {
        id = R.id.video;
        break missingId;
      }
      // Reached only when all eleven lookups return non-null views. The constructor stores them
      // unchanged in final fields.
      return new FragCallWidgetDialogProgressBinding((ConstraintLayout) rootView, avatar,
          callContent, camera, chat, decline, hold, localVideoView, loud, name, overlay, timer,
          video);
    }
    // getResourceName gives the package:id/name form of the first missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
