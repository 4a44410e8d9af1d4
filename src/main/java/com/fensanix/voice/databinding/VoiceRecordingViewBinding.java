/*
 * Binds the children of the voice recording layout to typed fields, so callers can reach each view
 * without doing their own lookups. inflate adds the layout's views to a given parent and then
 * binds that parent. bind can also be called on any view that already holds those children. bind
 * resolves fourteen child IDs in a fixed order and builds the binding only when every one is
 * found; otherwise it throws an exception naming the first missing ID.
 */
package com.fensanix.voice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fensanix.voice.R;

public final class VoiceRecordingViewBinding implements ViewBinding {
  /**
   * This is the view the lookups ran against. When the binding comes from inflate, it is the
   * caller's parent and not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final View background;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final TextView counter;

  @NonNull
  public final View divider;

  /**
   * This is a ConstraintLayout Group, a helper that controls the visibility of the views it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ConstraintLayout lockIndicator;

  @NonNull
  public final AppCompatImageView progressBtn;

  @NonNull
  public final AppCompatImageView recordIndicator;

  @NonNull
  public final AppCompatImageView sendBtn;

  @NonNull
  public final AppCompatImageButton startBtn;

  @NonNull
  public final AppCompatImageView stopBtn;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after every
   * one of the fourteen views has been found.
   */
  private VoiceRecordingViewBinding(@NonNull View rootView, @NonNull AppCompatImageView arrow,
      @NonNull View background, @NonNull MaterialButton cancelBtn, @NonNull TextView cancelLabel,
      @NonNull TextView counter, @NonNull View divider, @NonNull Group inputGroup,
      @NonNull AppCompatImageView lock, @NonNull ConstraintLayout lockIndicator,
      @NonNull AppCompatImageView progressBtn, @NonNull AppCompatImageView recordIndicator,
      @NonNull AppCompatImageView sendBtn, @NonNull AppCompatImageButton startBtn,
      @NonNull AppCompatImageView stopBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.background = background;
    this.cancelBtn = cancelBtn;
    this.cancelLabel = cancelLabel;
    this.counter = counter;
    this.divider = divider;
    this.inputGroup = inputGroup;
    this.lock = lock;
    this.lockIndicator = lockIndicator;
    this.progressBtn = progressBtn;
    this.recordIndicator = recordIndicator;
    this.sendBtn = sendBtn;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent because parent
   * is non-null, which is why bind then searches parent itself. getRoot therefore returns the
   * caller's parent.
   */
  @NonNull
  public static VoiceRecordingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime, so this check fails fast and
    // names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.voice_recording_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VoiceRecordingViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup breaks out of this block as soon as it gets null, so the return below is reached
    // only when all fourteen views were found.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelLabel;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inputGroup;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.lockIndicator;
      ConstraintLayout lockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockIndicator == null) {
        break missingId;
      }

      id = R.id.progressBtn;
      AppCompatImageView progressBtn = ViewBindings.findChildViewById(rootView, id);
      if (progressBtn == null) {
        break missingId;
      }

      id = R.id.recordIndicator;
      AppCompatImageView recordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordIndicator == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      AppCompatImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.startBtn;
      AppCompatImageButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stopBtn;
      AppCompatImageView stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      return new VoiceRecordingViewBinding(rootView, arrow, background, cancelBtn, cancelLabel,
          counter, divider, inputGroup, lock, lockIndicator, progressBtn, recordIndicator, sendBtn,
          startBtn, stopBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing stopBtn gives a message ending in "id/stopBtn". If both arrow and stopBtn
    // are missing, only arrow is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
